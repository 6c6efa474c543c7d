/*
 * A proxy host and port, registered under the name "ProxySettings" and stored as two strings; the
 * port stays 8080 until a read finds another value.
 */
package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * The HTTP proxy that connections go through; none when no host is set.
 */
public final class ProxySettings implements Persistable {

  private String host;
  private int port = 8080;

  public static void registerSettings(ElementRegistry registry) {
    registry.register("ProxySettings", ProxySettings.class, ProxySettings::new);
  }

  @Nullable
  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  @Override
  public void writeState(StateWriter writer) {
    writer.writeString("host", host);
    writer.writeString("port", String.valueOf(port));
  }

  @Override
  public void readState(StateReader reader) {
    host = Html.emptyToNull(reader.readString("host", null));
    // A missing port falls back to "8080", and a non-numeric one makes parseInt throw
    // NumberFormatException.
    port = Integer.parseInt(reader.readString("port", "8080"));
  }
}
