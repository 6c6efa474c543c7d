/*
 * Answers text-display questions by reading the live Preferences on every call instead of caching
 * values, so changes made after creation show up. The flags come from the text component options
 * inside the action settings, and createView wraps this accessor.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

class PreferencesAccessor
        implements ExtendedSettingsAccessor {

    final Preferences preferences;

    PreferencesAccessor(Preferences prefs) {
        preferences = prefs;
    }

    @Override
    public boolean isLineNumbersVisible() {
        return preferences.getActionSettings().getTextComponentOptions().isLineNumbersVisible();
    }

    @Override
    public boolean isOptionB() {
        return preferences.getActionSettings().getTextComponentOptions().isOptionB();
    }

    @Override
    public boolean isWhitespaceVisible()
    {
        return preferences.getActionSettings().getTextComponentOptions().isWhitespaceVisible();
    }

    @Override
    public boolean isCurrentLineHighlighted()
    {
        return preferences.getActionSettings().getTextComponentOptions().isCurrentLineHighlighted();
    }

    @Override
    public TextComponentConfig getTextComponentConfig()
    {
        TextComponentConfig result = null;
        // Returns null unless the action settings ask for global text settings; in that case it
        // returns the config from the global text component settings.
        if (preferences.getActionSettings().getTextComponentOptions().isUseGlobalTextSettings()) {
            result = preferences.getGlobalTextComponentSettings().getTextComponentConfig();
        }
        return result;
    }

    @Override
    public boolean isWordWrapEnabled()
    {
        return preferences.getActionSettings().getTextComponentOptions().isWordWrapEnabled();
    }

    @NotNull
    @Override
    public AccessorView createView()
    {
        return new PreferencesAccessorView(this);
    }
}
