package norterex;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;

/**
 * Looks up texts in one resource bundle. A missing key throws MissingResourceException from
 * ResourceBundle.
 */
public final class Messages {
    @NotNull
    private final ResourceBundle bundle;

    public Messages(final Class loaderClass, final String resourceName) {
        this.bundle = ResourceBundleLoader.load(loaderClass, resourceName);
    }

    /**
     * Returns the raw text without running MessageFormat. Apostrophes and braces therefore stay as
     * written here, unlike in the overloads that take arguments.
     */
    @NotNull
    public String getMessage(final String key) {
        return this.bundle.getString(key);
    }

    @NotNull
    public String getMessage(final String key, final Object arg0) {
        return this.formatMessage(key, new Object[] { arg0 });
    }

    @NotNull
    public String getMessage(final String key, final Object arg0, final Object arg1, final Object arg2) {
        return this.formatMessage(key, new Object[] { arg0, arg1, arg2 });
    }

    @NotNull
    private String formatMessage(final String key, final Object[] args) {
        return format(this.getMessage(key), args);
    }

    @NotNull
    private static String format(@NotNull final String pattern, @NotNull final Object[] arguments) {
        return MessageFormat.format(pattern, arguments);
    }
}
