/*
 * Handles user flips of the panel's theme switch by saving the controls into the set of the theme
 * just left and loading the set of the theme now chosen. It is skipped while setSettings moves the
 * switch, and it needs currentSettings, so setSettings must have run first.
 */
package norterex;

class ThemeToggleListener implements ValueChangeListener {
   final ColorSettingsPanel panel;

   ThemeToggleListener(ColorSettingsPanel colorPanel) {
      this.panel = colorPanel;
   }

   @Override
   public void valueChanged(ValueChangeEvent event) {
      if (event == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      }

      if (!this.panel.updatingTheme) {
         boolean dark = this.panel.themeSwitch.isSecondSelected();
         // For example, flipping from light to dark gives dark = true: the controls are written
         // into the light set, and then the dark set is shown.
         this.panel.readFromControls(this.panel.selectSettings(this.panel.currentSettings, !dark));
         this.panel.applyToControls(this.panel.selectSettings(this.panel.currentSettings, dark));
      }

   }
}
