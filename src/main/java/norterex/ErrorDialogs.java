package norterex;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.swt.widgets.Display;

public final class ErrorDialogs {

  private ErrorDialogs() {
  }

  /**
   * Shows the error on the UI thread over the active window, unless the monitor's task was
   * cancelled; the details hold the stack trace.
   */
  public static void showError(Exception error, boolean expandDetails, ProgressMonitor monitor) {
    if (monitor.isCancelled()) {
      return;
    }
    StringWriter trace = new StringWriter();
    error.printStackTrace(new PrintWriter(trace));
    Display display = Display.getDefault();
    display.asyncExec(() -> Dialogs.showError("Error", String.valueOf(error.getMessage()), trace.toString(), expandDetails, display::getActiveShell));
  }
}
