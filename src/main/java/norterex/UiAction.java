package norterex;

/**
 * A user action with its label, run by a button or menu item; a menu shows it enabled or not and
 * checked or not.
 */
public abstract class UiAction {

  private String label;
  private boolean enabled = true;
  private boolean checked;

  protected UiAction() {
  }

  protected UiAction(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public void setText(String label) {
    this.label = label;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  protected abstract void perform();
}
