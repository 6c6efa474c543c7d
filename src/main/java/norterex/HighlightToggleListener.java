/*
 * Listener for the highlight-current-line checkbox that calls the panel's refreshHighlight on
 * every change. A null event is rejected with IllegalArgumentException.
 */
package norterex;

class HighlightToggleListener implements ValueChangeListener {
   final ColorSettingsPanel panel;

   HighlightToggleListener(ColorSettingsPanel colorPanel) {
      this.panel = colorPanel;
   }

   @Override
   public void valueChanged(ValueChangeEvent event) {
      if (event == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      }

      this.panel.refreshHighlight();
   }
}
