/*
 * Text color settings extended with a conflict color. The field stays null until it is set, read
 * or requested. The getter then fills in the light default (255, 170, 170), while
 * applyDarkDefaults sets (133, 80, 80). State is stored under "backgroundConflict" next to the
 * superclass's own keys.
 */
package norterex;

import com.syntevo.q.gui.RgbColor;

public final class ConflictColorSettings extends TextColorSettings {
   private RgbColor conflictColor;

   public RgbColor getConflictColor() {
      // A null value, whether from a fresh instance, a missing key on read, or
      // setConflictColor(null), is replaced by the light default on first access.
      if (this.conflictColor == null) {
         this.conflictColor = new RgbColor(255, 170, 170);
      }

      return this.conflictColor;
   }

   public void setConflictColor(RgbColor color) {
      this.conflictColor = color;
   }

   @Override
   public void applyDarkDefaults() {
      super.applyDarkDefaults();
      this.conflictColor = new RgbColor(133, 80, 80);
   }

   @Override
   public void writeState(StateWriter output) {
      if (output == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         super.writeState(output);
         // Writes the raw field, which may still be null if the color was never requested or set.
         RgbColor.write(output, "backgroundConflict", this.conflictColor);
      }
   }

   @Override
   public void readState(StateReader input) throws SettingsException {
      if (input == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         super.readState(input);
         // Uses null as the default, so a missing key leaves the field null and the getter later
         // supplies the light default.
         this.conflictColor = RgbColor.read(input, "backgroundConflict", null);
      }
   }
}
