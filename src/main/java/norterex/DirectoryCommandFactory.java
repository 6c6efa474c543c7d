/*
 * Factory whose create returns a new DirectoryCommand on every call.
 */
package norterex;

final class DirectoryCommandFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new DirectoryCommand();
  }
}
