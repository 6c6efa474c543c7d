// Stand-in for the maker's SSH transport library: a small working replacement with only the members
// called.
package com.syntevo.dvcs.transport.ssh;

import norterex.Persistable;
import norterex.StateReader;
import norterex.StateWriter;

/**
 * Options of the SSH transport, kept in the preferences file.
 */
public final class SshSettings implements Persistable {

  private String sshOptions;

  public void setSshOptions(String sshOptions) {
    this.sshOptions = sshOptions;
  }

  public String getSshOptions() {
    return sshOptions;
  }

  @Override
  public void writeState(StateWriter writer) {
    writer.writeString("sshOptions", sshOptions);
  }

  @Override
  public void readState(StateReader reader) {
    sshOptions = reader.readString("sshOptions", null);
  }
}
