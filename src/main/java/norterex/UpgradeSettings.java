package norterex;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * How connections to update and ping servers are made.
 */
public final class UpgradeSettings {

  public static final UpgradeSettings DEFAULT = new UpgradeSettings(10_000);

  private final int timeoutMillis;

  private UpgradeSettings(int timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
  }

  /**
   * A connection to url through the proxy of the settings, if one is set.
   */
  public static URLConnection openConnection(URL url, ProxySettings proxySettings, ConnectionHandler handler) throws IOException {
    Proxy proxy = proxySettings == null || proxySettings.getHost() == null ? Proxy.NO_PROXY
        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxySettings.getHost(), proxySettings.getPort()));
    HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
    connection.setConnectTimeout(DEFAULT.timeoutMillis);
    connection.setReadTimeout(DEFAULT.timeoutMillis);
    handler.connecting(url);
    return connection;
  }
}
