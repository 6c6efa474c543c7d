/*
 * A notification action that shows its owner's description followed by a link, then runs the
 * owner's operation in the background once that link is confirmed.
 */
package norterex;

import com.syntevo.common.gui.StyledText;
import org.jetbrains.annotations.NotNull;

class PerformAction extends NotificationAction {

  private final String actionName;

  final ActionNotification owner;

  PerformAction(ActionNotification owner, String key, String name, String description, ActionIcon icon, KeyBinding keyboard, boolean undoable) {
    super(key, name, description, icon, keyboard, undoable);
    // The link id written by perform, which confirm later expects to receive back.
    this.actionName = createLinkId("perform");
    this.owner = owner;
  }

  @Override
  public void perform(@NotNull StyledText ctx) {
    String path = owner.describe(owner.subject, ctx);
    ctx.appendLineBreaks(2);
    ctx.appendLink(path, actionName);
  }

  @Override
  public void confirm(@NotNull final String value) {
    // The value must be this action's link id. The notification is dismissed before the work
    // starts, and this action is passed as both owner and parent.
    Checks.check(actionName.equals(value));
    owner.dismiss();
    owner.processRunner.start(new ProcessHandler(this, this));
  }

}
