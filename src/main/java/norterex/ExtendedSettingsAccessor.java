/*
 * A settings accessor that can additionally create an AccessorView.
 */
package norterex;

public interface ExtendedSettingsAccessor extends SettingsAccessor {

  AccessorView createView();
}
