/*
 * Compare-options editor with a static factory for its settings dialog action. createPage rejects
 * null arguments, throwing an IllegalArgumentException that names the zero-based argument index.
 * It then wraps a CompareOptionsTabs, built on the settings tree and context, in a
 * SettingsDialogAction with the help page. The apply and save methods load and store through the
 * CompareOptions held by a CompareSettings.
 */
package norterex;

public final class CompareOptionsPage extends CompareOptionsEditor {
   public static UiAction createPage(CompareContext compareContext, SettingsNode settingsTree, HelpTopic helpPage) {
      if (compareContext == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else if (settingsTree == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
      } else if (helpPage == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
      } else {
         SettingsDialogAction page = new SettingsDialogAction(new CompareOptionsTabs(settingsTree, compareContext), helpPage);
         if (page == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return page;
         }
      }
   }

   CompareOptionsPage(boolean enabled) {
      super(enabled);
   }

   /**
    * Loads the editor from the CompareOptions that getSettings creates lazily, so it never
    * receives null.
    */
   void applyCompareSettings(CompareSettings settings) {
      this.loadFrom(settings.getSettings());
   }

   void saveCompareSettings(CompareSettings settings) {
      this.storeTo(settings.getSettings());
   }
}
