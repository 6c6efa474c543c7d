/*
 * Factory whose create returns a new ComparePreviewSettings on every call.
 */
package norterex;

final class ComparePreviewSettingsFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new ComparePreviewSettings();
  }
}
