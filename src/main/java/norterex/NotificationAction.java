package norterex;

import com.syntevo.common.gui.StyledText;

/**
 * An action offered by a notification: it writes itself, with its links, into the notification's
 * text, and is confirmed through one of those links. Run as a menu action it confirms its
 * "perform" link.
 */
public abstract class NotificationAction extends UiAction {

  private final String key;
  private final String description;
  private final ActionIcon icon;
  private final KeyBinding keyBinding;
  private final boolean undoable;

  protected NotificationAction(String key, String name, String description, ActionIcon icon, KeyBinding keyBinding, boolean undoable) {
    super(name);
    this.key = key;
    this.description = description;
    this.icon = icon;
    this.keyBinding = keyBinding;
    this.undoable = undoable;
  }

  /**
   * The id of this action's link called name.
   */
  protected final String createLinkId(String name) {
    return key + "." + name;
  }

  public String getDescription() {
    return description;
  }

  public abstract void perform(StyledText text);

  /**
   * The user followed the link with this id.
   */
  public abstract void confirm(String linkId);

  @Override
  protected void perform() {
    confirm(createLinkId("perform"));
  }
}
