/*
 * Sends an optional request to a configured URL, discards the response and logs any failure.
 * create reads the URL and the HTTP method from configuration. A missing URL or an unknown method
 * gives an instance whose ping does nothing. ping expands the URL template through PingUrlResolver
 * and then sends either a GET, or a POST that carries the query string as its body.
 */
package norterex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

import org.jetbrains.annotations.NotNull;

public class ServerPinger {

    static final AppLogger LOG = Logs.getLogger("norterex.license.serverPing");

    private final boolean usePost;
    private final String serverUrl;

    @NotNull
    public static ServerPinger create() {
        // Without a configured URL, this pinger stays disabled and ping returns at once.
        String url = ConfigValues.getString("license.serverPing.url", null);
        if (url == null) {
            return new ServerPinger(false, null);
        }

        String method = ConfigValues.getString("license.serverPing.method", "get");
        boolean usePost;
        if ("post".equalsIgnoreCase(method)) {
            usePost = true;
        } else if ("get".equalsIgnoreCase(method)) {
            usePost = false;
        } else {
            // The method is matched case-insensitively against "post" and "get". Any other value
            // is logged and disables the pinger, rather than falling back to GET.
            LOG.error("Invalid method '" + method + "'");
            return new ServerPinger(false, null);
        }

        return new ServerPinger(usePost, url);
    }

    private ServerPinger(boolean usePost, String serverUrl) {
        this.usePost = usePost;
        this.serverUrl = serverUrl;
    }

    public void ping(@NotNull ProxySettings proxySettings, @NotNull ConnectionHandler logger) {
        if (serverUrl == null) {
            return;
        }
        try {
            // The placeholders in the template are filled in by PingUrlResolver, and the first
            // expansion result is used as the URL.
            String url = (String) TemplateExpander.expand(serverUrl, new PingUrlResolver(this), null).get(0);
            LOG.info("Pinging '" + url + "'");
            HttpURLConnection connection;
            if (usePost) {
                String parameters = new URL(url).getQuery();
                // A URL without a query is posted to as it is, with an empty body.
                if (parameters == null) {
                    parameters = "";
                    url += "?";
                }
                connection = (HttpURLConnection) UpgradeSettings.openConnection(new URL(url.substring(0, url.length() - parameters.length() - 1)), proxySettings, logger);
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                StreamUtil.copy(new ByteArrayInputStream(parameters.getBytes(StandardCharsets.UTF_8)), out);
                out.flush();
            } else {
                connection = (HttpURLConnection) UpgradeSettings.openConnection(new URL(url), proxySettings, logger);
            }

            // Drain the response
            StreamUtil.copy(connection.getInputStream(), DiscardingOutputStream.INSTANCE);
            connection.disconnect();

        } catch (ParseException | IOException e) {
            // Failures are logged as warnings and not rethrown, so a failed ping never reaches the
            // caller.
            LOG.warnWithCause(e.getMessage(), e);
        }
    }
}
