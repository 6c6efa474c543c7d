/*
 * Turns placeholder names from the server ping URL template into URL-encoded values. "email" gives
 * the user's email address, "prop.X" gives system property X, "env.X" gives environment variable
 * X, and any other name gives "?". A property or variable that is not set becomes an empty string.
 */
package norterex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jetbrains.annotations.NotNull;

class PingUrlResolver
        implements Transformer {

    final ServerPinger owner;

    PingUrlResolver(ServerPinger serverPinger) {
        owner = serverPinger;
    }

    public String resolve(@NotNull String name) {
        String value;
        if ("email".equals(name)) {
            value = UserInfo.getEmail();
        } else if (name.startsWith("prop.")) {
            value = Html.nullToEmpty(System.getProperty(name.substring("prop.".length())));
        } else if (name.startsWith("env.")) {
            value = Html.nullToEmpty(System.getenv(name.substring("env.".length())));
        } else {
            value = "?";
        }
        // The value is encoded as UTF-8, so "prop.user.name" looks up user.name and turns each
        // space into "+". If encoding fails, a warning is logged and the raw value is returned.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ServerPinger.LOG.warn(e.getMessage());
            return value;
        }
    }

    @Override
    public Object apply(@NotNull Object obj) {
        // Entry point for Transformer; an argument that is not a String makes the cast throw.
        return resolve((String) obj);
    }
}
