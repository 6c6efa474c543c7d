package norterex;

/**
 * A user action with its label, run by a button or menu item.
 */
public abstract class UiAction {

  private final String label;

  protected UiAction(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  protected abstract void perform();
}
