/*
 * Tests an action notification whose confirmed link runs an operation and then either completes,
 * shows itself again, or reports the failure in an error dialog. It also checks that icons are
 * loaded once and that animation frames change with time, that messages are formatted, and that
 * app services keep returning the same objects. The anonymous subclass records "execute", "show"
 * and "complete" in events. Tests poll the queue with a five-second timeout, so they can wait for
 * events added after confirm returns. A new Display is created and disposed around each test.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import com.syntevo.common.gui.StyledText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NotificationAndResourcesTest {

  private Display display;
  /**
   * The queue has a fixed capacity of 10, and add throws once it is full.
   */
  private final BlockingQueue<String> events = new ArrayBlockingQueue<>(10);

  @BeforeEach
  void setUp() {
    display = new Display();
  }

  @AfterEach
  void tearDown() {
    display.dispose();
  }

  private ActionNotification notification(Object outcome) {
    // The subject is "2 commits". outcome is either an OperationFailedException to throw or the
    // Boolean that execute returns.
    return new ActionNotification("2 commits") {
      @Override
      protected String describe(Object subject, StyledText text) {
        text.append("Push " + subject + " to origin.");
        return "Push now";
      }

      @Override
      protected boolean execute(Object subject, ProgressMonitor monitor) throws OperationFailedException {
        events.add("execute " + subject);
        if (outcome instanceof OperationFailedException e) {
          throw e;
        }
        return (Boolean) outcome;
      }

      @Override
      public void show(NotificationAction action) {
        // The event is recorded only after super.show has run, so a poll that sees "show" also
        // sees its effects.
        super.show(action);
        events.add("show");
      }

      @Override
      public void complete() {
        super.complete();
        events.add("complete");
      }
    };
  }

  private PerformAction confirmed(ActionNotification notification) {
    PerformAction action = new PerformAction(notification, "push", "Push", "Pushes the branch", null, null, false);
    StyledText text = new StyledText();
    // perform writes the description, a blank line and the link, which is why the link is taken at
    // the last character and none is found at 0.
    action.perform(text);
    assertEquals("Push 2 commits to origin.\n\nPush now", text.getText());
    String link = text.getLinkAt(text.getText().length() - 1);
    assertNull(text.getLinkAt(0));
    notification.show(action);
    // The events from show are cleared so that later polls see only what confirm causes.
    events.clear();
    // A link other than the one written is rejected, and nothing is executed.
    assertThrows(IllegalStateException.class, () -> action.confirm("other.link"));
    action.confirm(link);
    return action;
  }

  @Test
  void confirmedLinkRunsTheProcessAndCompletes() throws Exception {
    ActionNotification notification = notification(true);
    confirmed(notification);
    assertEquals("execute 2 commits", events.poll(5, TimeUnit.SECONDS));
    assertEquals("complete", events.poll(5, TimeUnit.SECONDS));
    assertTrue(notification.isCompleted());
    // After completion the notification no longer holds a shown action.
    assertNull(notification.getShownAction());
  }

  @Test
  void falseResultShowsTheNotificationAgain() throws Exception {
    ActionNotification notification = notification(false);
    PerformAction action = confirmed(notification);
    assertEquals("execute 2 commits", events.poll(5, TimeUnit.SECONDS));
    // A false result shows the notification again with the same action and leaves it incomplete.
    assertEquals("show", events.poll(5, TimeUnit.SECONDS));
    assertSame(action, notification.getShownAction());
    assertFalse(notification.isCompleted());
  }

  @Test
  void failureIsShownInAnErrorDialog() throws Exception {
    Shell shell = new Shell(display);
    shell.open();
    ActionNotification notification = notification(new OperationFailedException("remote rejected the push"));
    confirmed(notification);
    assertEquals("execute 2 commits", events.poll(5, TimeUnit.SECONDS));
    List<String> shown = new ArrayList<>();
    Runnable[] answer = new Runnable[1];
    answer[0] = () -> {
      // The newest shell on the display is taken to be the error dialog. If it is not ready yet,
      // the check runs again after 20 ms.
      Shell dialog = display.getShells()[display.getShells().length - 1];
      // Answered from the dialog's own event loop: closed while Shell.open still waits for the
      // window to show, the dialog would be disposed under open.
      if (!"Error".equals(dialog.getText()) || StackWalker.getInstance().walk(frames -> frames.anyMatch(
          frame -> frame.getClassName().equals(Shell.class.getName()) && frame.getMethodName().equals("open")))) {
        display.timerExec(20, answer[0]);
        return;
      }
      // Every non-empty label text is collected with the dialog title, and pressing OK closes the
      // dialog.
      for (Control control : dialog.getChildren()) {
        if (control instanceof Label label && !label.getText().isEmpty()) {
          shown.add(dialog.getText() + ": " + label.getText());
        }
        if (control instanceof Button button && "OK".equals(button.getText())) {
          button.notifyListeners(SWT.Selection, new Event());
        }
      }
    };
    display.timerExec(20, answer[0]);
    // Events are pumped until the dialog was read or ten seconds pass, sleeping only when no event
    // was waiting.
    for (long end = System.currentTimeMillis() + 10_000; shown.isEmpty() && System.currentTimeMillis() < end; ) {
      if (!display.readAndDispatch()) {
        Thread.sleep(10);
      }
    }
    assertEquals(List.of("Error: remote rejected the push"), shown);
    // A failed operation leaves the notification incomplete.
    assertFalse(notification.isCompleted());
  }

  @Test
  void iconsLoadOnceAndFramesFollowTheClock() throws Exception {
    Image error = Icons.getError();
    assertSame(error, Icons.getError());
    assertNotSame(error, Icons.getWarning());
    assertEquals(16, error.getBounds().width);
    Set<Image> frames = new HashSet<>();
    // Sampling every 5 ms for 700 ms must see twelve distinct frames, so the animation steps
    // through all of them within that window.
    for (long end = System.currentTimeMillis() + 700; System.currentTimeMillis() < end; Thread.sleep(5)) {
      frames.add(Icons.getRefreshing13Frame());
    }
    assertEquals(12, frames.size());
    assertEquals(13, Icons.getRefreshing13Frame().getBounds().width);
  }

  @Test
  void messagesFormatTheirTexts() {
    Messages messages = new Messages(NotificationAndResourcesTest.class, "norterex.test-messages");
    // Without arguments the raw pattern comes back, doubled quote included. With one argument the
    // pattern is formatted, and the unfilled {1} is left as it is.
    assertEquals("Hello {0}, it''s {1}", messages.getMessage("greeting"));
    assertEquals("Hello Ann, it's {1}", messages.getMessage("greeting", "Ann"));
    assertEquals("2 of 5 files in src", messages.getMessage("files", 2, 5, "src"));
    assertEquals("All Files", Messages.fileFilters());
    assertTrue(Messages.addDictionaryHelp().contains(".aff"));
    assertFalse(Messages.editDictionaryHelp().isEmpty());
    // A string built at run time is passed through Messages.get unchanged.
    assertEquals("Fetching version 2.1", Messages.get("Fetching version " + "2.1"));
  }

  @Test
  void appServicesKeepTheirObjects() {
    Object service = new Object();
    // The registry is filled from the supplied map, so lookup by class returns the given object.
    AppServices services = new AppServices(() -> Map.of(Object.class, service));
    // Each getter gives the same instance on every call.
    assertSame(services.getStore(), services.getStore());
    assertSame(services.getCache(), services.getCache());
    assertSame(services.getHistory(), services.getHistory());
    assertSame(services.getSession(), services.getSession());
    assertSame(services.getRegistry(), services.getRegistry());
    assertSame(service, services.getRegistry().lookup(Object.class));
  }
}
