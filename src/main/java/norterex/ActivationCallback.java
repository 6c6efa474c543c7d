/*
 * Single-method callback whose onChanged receives the new activated flag as a boolean.
 */
package norterex;

public interface ActivationCallback
{
	void onChanged(boolean activated);
}
