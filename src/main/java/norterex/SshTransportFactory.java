package norterex;

import com.syntevo.dvcs.transport.ssh.SshSettings;

/**
 * Returns SshSettings from the ssh transport package, not a class from this package.
 */
final class SshTransportFactory implements PersistableFactory {
  @Override
  public Persistable create() {
    return new SshSettings();
  }

}
