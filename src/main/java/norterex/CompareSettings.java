/*
 * Persistable holder for a single CompareOptions object, which is created on first access.
 * createPanel registers CompareOptions, and this class under the name "MergeSettings" with
 * CompareSettingsFactory, in a fresh ElementRegistry, then wraps the given settings in a
 * SettingsNode. State is written as one nested object under "compareSettings". Reading accepts
 * that nested object, or, when it is absent, reads a new CompareOptions directly from the same
 * reader.
 */
package norterex;

public final class CompareSettings implements Persistable, CompareContextAware {
   private CompareOptions settings;

   public static SettingsNode createPanel(CompareSettings settings) {
      if (settings == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         ElementRegistry registry = new ElementRegistry();
         registerSettings(registry);
         SettingsNode panel = new SettingsNode(settings, registry);
         if (panel == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return panel;
         }
      }
   }

   public static void registerSettings(ElementRegistry registry) {
      CompareOptions.register(registry);
      registry.register("MergeSettings", CompareSettings.class, new CompareSettingsFactory());
   }

   @Override
   public void configure(CompareContext context) {
      if (context == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         this.getSettings().configure(context);
      }
   }

   /**
    * Never returns null: the first call creates default options, and later calls return the same
    * instance.
    */
   public CompareOptions getSettings() {
      if (this.settings == null) {
         this.settings = new CompareOptions();
      }

      CompareOptions current = this.settings;
      if (current == null) {
         throw new IllegalStateException(String.format("@NotNull method must not return null"));
      } else {
         return current;
      }
   }

   @Override
   public void writeState(StateWriter output) throws SettingsException {
      if (output == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         // Goes through getSettings, so default options are written even if none were ever set or
         // read.
         output.writeObject("compareSettings", this.getSettings());
      }
   }

   @Override
   public void readState(StateReader input) throws SettingsException {
      if (input == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         this.settings = (CompareOptions)input.readObject("compareSettings", null);
         // When no nested object is stored, the options are read field by field from this same
         // reader instead.
         if (this.settings == null) {
            this.settings = new CompareOptions();
            this.settings.readState(input);
         }
      }
   }
}
