/*
 * Resets the panel's pickers to the default colors of the theme selected on the switch. It builds
 * a fresh ConflictColorSettings, applies its dark or light defaults and copies them into the
 * controls. Stored settings change only when storeSettings runs later.
 */
package norterex;

class ResetColorsAction extends UiAction {
   final ColorSettingsPanel panel;

   ResetColorsAction(ColorSettingsPanel colorPanel, String label) {
      this.panel = colorPanel;
      super(label);
   }

   @Override
   protected void perform() {
      ConflictColorSettings defaults = new ConflictColorSettings();
      if (this.panel.themeSwitch.isSecondSelected()) {
         defaults.applyDarkDefaults();
      } else {
         defaults.applyLightDefaults();
      }

      this.panel.applyToControls(defaults);
   }
}
