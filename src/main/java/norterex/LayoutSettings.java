/*
 * Persistable holder for a LayoutMode that starts as LayoutMode.DEFAULT. It is saved and restored
 * under the key "sLayout" through EnumValues. The static load method returns a stored instance
 * only when the object under the given key really is a LayoutSettings.
 */
package norterex;

public final class LayoutSettings implements Persistable {
   private LayoutMode layout;

   public LayoutSettings() {
      this.layout = LayoutMode.DEFAULT;
   }

   public LayoutMode getLayout() {
      return this.layout;
   }

   public void setLayout(LayoutMode layout) {
      this.layout = layout;
   }

   @Override
   public void writeState(StateWriter output) {
      if (output == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      }

      EnumValues.write(output, "sLayout", this.layout);
   }

   /**
    * Returns null both when nothing is stored under key and when the stored object has another
    * type; callers must handle null.
    */
   public static LayoutSettings load(StateReader bundle, String key) throws SettingsException {
      if (bundle == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else if (key == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
      } else {
         Persistable state = bundle.readObject(key, null);
         if (!(state instanceof LayoutSettings)) {
            return null;
         } else {
            return (LayoutSettings)state;
         }
      }
   }

   @Override
   public void readState(StateReader input) throws SettingsException {
      if (input == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         // The current layout is passed as the fallback value, which is DEFAULT for a fresh
         // instance.
         this.layout = (LayoutMode)EnumValues.read(input, "sLayout", this.layout, LayoutMode.class);
      }
   }
}
