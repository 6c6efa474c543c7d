/*
 * Looks up user-visible texts in the application's resource bundle, which is loaded once into a
 * static instance. The static helpers read fixed keys, and the instance methods fetch a key and
 * optionally fill it in with MessageFormat.
 */
package norterex;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;

public final class Messages {
    /**
     * The application's own texts, in norterex/messages.properties.
     */
    private static final Messages APPLICATION = new Messages(Messages.class, "norterex.messages");

    @NotNull
    private final ResourceBundle bundle;

    /**
     * The application's translation of text, or text itself when it has none, as for texts built
     * at run time.
     */
    @NotNull
    public static String get(final String text) {
        // A key missing from the bundle comes back unchanged instead of failing the lookup.
        return APPLICATION.bundle.containsKey(text) ? APPLICATION.bundle.getString(text) : text;
    }

    @NotNull
    public static String fileFilters() {
        return APPLICATION.getMessage("fileFilters.all");
    }

    @NotNull
    public static String addDictionaryHelp() {
        return APPLICATION.getMessage("help.addDictionary");
    }

    @NotNull
    public static String editDictionaryHelp() {
        return APPLICATION.getMessage("help.editDictionary");
    }

    public Messages(final Class loaderClass, final String resourceName) {
        this.bundle = ResourceBundleLoader.load(loaderClass, resourceName);
    }

    @NotNull
    public String getMessage(final String key) {
        // ResourceBundle.getString throws MissingResourceException when the key is absent, unlike
        // get above.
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
        // Only the overloads with arguments go through MessageFormat, so its quoting rules, such
        // as a doubled apostrophe standing for one apostrophe, apply to those patterns and not to
        // plain getMessage(key); with the pattern "{0} files" and the argument 3 the result is "3
        // files".
        return format(this.getMessage(key), args);
    }

    @NotNull
    private static String format(@NotNull final String pattern, @NotNull final Object[] arguments) {
        return MessageFormat.format(pattern, arguments);
    }
}
