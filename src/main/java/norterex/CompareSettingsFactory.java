/*
 * Creates empty CompareSettings instances; CompareSettings.registerSettings registers this factory
 * under "MergeSettings".
 */
package norterex;

final class CompareSettingsFactory implements PersistableFactory {
   @Override
   public Persistable create() {
      return new CompareSettings();
   }
}
