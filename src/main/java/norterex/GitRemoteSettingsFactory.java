/*
 * Supplies a new GitRemoteSettings on each create() call.
 */
package norterex;

final class GitRemoteSettingsFactory implements PersistableFactory {

  @Override
  public Persistable create() {
    return new GitRemoteSettings();
  }

}
