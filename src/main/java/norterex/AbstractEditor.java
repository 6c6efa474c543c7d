package norterex;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A modal dialog that edits one value of a list. OK is refused, with the reason shown, while a
 * bound field is invalid or the value clashes with another value of the list.
 */
public abstract class AbstractEditor {

  /**
   * Ties fields to their editor, which clears its message when a field changes.
   */
  public static final class FieldOptions {
    private final AbstractEditor editor;

    FieldOptions(AbstractEditor editor) {
      this.editor = editor;
    }

    void fieldChanged() {
      editor.refreshState();
    }
  }

  private final String title;
  private final String heading;
  private final String help;
  private final ParentWindow parent;
  private final FieldBinder binder = new FieldBinder();
  protected final FieldOptions fieldOptions = new FieldOptions(this);
  private Label message;

  protected AbstractEditor(String title, String heading, String help, ParentWindow parent) {
    this.title = title;
    this.heading = heading;
    this.help = help;
    this.parent = parent;
  }

  protected abstract Control createControl(Composite parent);

  protected abstract void resetFields();

  protected abstract void loadFields(Object value);

  /**
   * Fails when value, another value of the list, clashes with the edited one.
   */
  protected abstract void validateValue(Object value) throws ValidationException;

  protected abstract void saveTo(Object value, Sink sink);

  protected FieldOptions getOptions() {
    return fieldOptions;
  }

  protected FieldBinder createFieldBinder() {
    return binder;
  }

  /**
   * Clears the message of a refused OK.
   */
  protected void refreshState() {
    if (message != null && !message.isDisposed()) {
      message.setText("");
    }
  }

  /**
   * Edits a new value, which goes to sink.
   */
  public void openForAdd(List model, Sink sink) {
    run(null, model, sink);
  }

  /**
   * Edits value in place and runs done after it was saved.
   */
  public void open(Object value, List model, Runnable done) {
    run(value, model, saved -> done.run());
  }

  private void run(Object value, List model, Sink sink) {
    Shell shell = new Shell(parent.getShell(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
    shell.setText(title);
    shell.setLayout(new GridLayout(2, false));
    label(shell, heading, SWT.NONE);
    label(shell, help, SWT.WRAP);
    message = label(shell, "", SWT.NONE);
    message.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_RED));
    createControl(shell).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
    Button ok = new Button(shell, SWT.PUSH);
    ok.setText("OK");
    ok.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
    Button cancel = new Button(shell, SWT.PUSH);
    cancel.setText("Cancel");
    cancel.addListener(SWT.Selection, event -> shell.close());
    ok.addListener(SWT.Selection, event -> {
      try {
        binder.validate();
        for (Object other : model) {
          if (other != value) {
            validateValue(other);
          }
        }
      } catch (ValidationException e) {
        message.setText(e.getMessage());
        shell.layout(true, true);
        return;
      }
      saveTo(value, sink);
      shell.close();
    });
    shell.setDefaultButton(ok);
    if (value == null) {
      resetFields();
    } else {
      loadFields(value);
    }
    refreshState();
    shell.pack();
    shell.open();
    Dialogs.runModal(shell);
  }

  private static Label label(Shell shell, String text, int style) {
    Label label = new Label(shell, style);
    label.setText(text);
    label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    return label;
  }
}
