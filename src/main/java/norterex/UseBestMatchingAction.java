/*
 * An action that switches the spell config to its best-matching mode and then refreshes the view.
 * It shows as checked when the config is already in that mode.
 */
package norterex;

final class UseBestMatchingAction extends UiAction {
  private final SpellCheckView view;
  private final SpellConfig config;

  public UseBestMatchingAction(SpellConfig config, SpellCheckView view) {
    if (config == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    }
    if (view == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    }
    this.config = config;
    this.view = view;
    setText("Use Best Matching");
    setEnabled(true);
    setChecked(config.isUseBestMatching());
  }

  @Override
  protected void perform() {
    // The refresh follows the config change, so the view shows the newly chosen mode.
    config.useBestMatching();
    view.refresh();
  }
}
