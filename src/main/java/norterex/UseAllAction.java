/*
 * An action that switches the spell config to its use-all mode and then refreshes the view. It
 * shows as checked when the config is already in that mode.
 */
package norterex;

final class UseAllAction extends UiAction {
  private final SpellCheckView view;
  private final SpellConfig config;

  public UseAllAction(SpellConfig config, SpellCheckView view) {
    if (config == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    if (view == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    }
    this.config = config;
    this.view = view;
    setText("Use All");
    setEnabled(true);
    setChecked(config.isUseAll());
  }

  @Override
  protected void perform() {
    config.useAll();
    view.refresh();
  }
}
