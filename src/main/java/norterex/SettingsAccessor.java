package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * The options a text view asks for.
 */
public interface SettingsAccessor {

  boolean isLineNumbersVisible();

  boolean isOptionB();

  boolean isWhitespaceVisible();

  boolean isCurrentLineHighlighted();

  boolean isWordWrapEnabled();

  @Nullable
  TextComponentConfig getTextComponentConfig();
}
