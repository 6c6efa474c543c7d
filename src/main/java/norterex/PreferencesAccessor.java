package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * Answers text-view options from the preferences' action settings, read on each call.
 * getActionSettings() creates default action settings if none exist yet.
 */
class PreferencesAccessor
        implements ExtendedSettingsAccessor {

    final Preferences preferences;

    PreferencesAccessor(Preferences prefs) {
        preferences = prefs;
    }

    @Override
    public boolean isLineNumbersVisible() {
        if (preferences.getActionSettings().getTextComponentOptions().isLineNumbersVisible()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isOptionB() {
        if (preferences.getActionSettings().getTextComponentOptions().isOptionB()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isWhitespaceVisible()
    {
        if (preferences.getActionSettings().getTextComponentOptions().isWhitespaceVisible()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isCurrentLineHighlighted()
    {
        if (preferences.getActionSettings().getTextComponentOptions().isCurrentLineHighlighted()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null unless the text options say to use global text settings; callers must handle
     * null.
     */
    @Override
    public TextComponentConfig getTextComponentConfig()
    {
        TextComponentConfig result = null;
        if (preferences.getActionSettings().getTextComponentOptions().isUseGlobalTextSettings()) {
            result = preferences.getGlobalTextComponentSettings().getTextComponentConfig();
        }
        return result;
    }

    @Override
    public boolean isWordWrapEnabled()
    {
        if (preferences.getActionSettings().getTextComponentOptions().isWordWrapEnabled()) {
            return true;
        }
        return false;
    }

    @NotNull
    @Override
    public AccessorView createView()
    {
        // Each call returns a new view bound to this accessor.
        return new PreferencesAccessorView(this);
    }
}
