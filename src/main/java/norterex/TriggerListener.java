/*
 * Key listener on each attached control that opens completion on the shortcut, lets an open popup
 * handle navigation keys, and otherwise schedules a later refresh of the proposals.
 */
package norterex;

import com.syntevo.q.gui.GuiUtils;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class TriggerListener implements Listener {
    final CompletionTarget target;
    final CompletionSupport owner;

    TriggerListener(final CompletionSupport owner, final CompletionTarget target) {
        super();
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void handleEvent(final Event event) {
        if (CompletionSupport.getCache().matches(event)) {
            event.doit = false;
            event.type = 0;
            this.owner.updatePopup(this.target, true);
        }
        else {
            if (this.owner.popup != null) {
                this.owner.popup.handleKey(event);
                if (!event.doit) {
                    return;
                }
            }
            final boolean matchesCharacter = this.owner.isAcceptedChar(event.character);
            // The refresh is deferred because the key has not yet changed the text when this event
            // arrives, so the proposals are computed from the updated text.
            GuiUtils.invokeLater(new TriggerRunnable(this, matchesCharacter));
        }
    }
}
