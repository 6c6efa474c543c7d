/*
 * Callback told which form field changed; FormField calls it on each text modification.
 */
package norterex;

public interface FieldListener {

  void onChange(FormField field);
}
