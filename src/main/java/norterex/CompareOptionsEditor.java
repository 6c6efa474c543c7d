/*
 * Builds four check boxes on two vertical panels, with display options on one and comparison
 * options on the other, and copies their states to and from a CompareOptions object. loadFrom and
 * storeTo touch all four boxes, so both create methods must run before them. Each register method
 * uses only the boxes of its own panel.
 */
package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The controls of the compare options: how files are shown on the General tab, how they are
 * compared on the Compare tab.
 */
public class CompareOptionsEditor {

  /**
   * Fixed at construction. box applies it to each check box as the box is made, so later calls
   * can't change it.
   */
  private final boolean enabled;
  private CheckBoxField showLineNumbers;
  private CheckBoxField wrapLines;
  private CheckBoxField ignoreWhitespace;
  private CheckBoxField ignoreCase;

  protected CompareOptionsEditor(boolean enabled) {
    this.enabled = enabled;
  }

  public void createGeneralControls(Composite parent) {
    Composite panel = column(parent);
    showLineNumbers = box("Show line numbers", panel);
    wrapLines = box("Wrap long lines", panel);
  }

  public void createCompareControls(Composite parent) {
    Composite panel = column(parent);
    ignoreWhitespace = box("Ignore whitespace", panel);
    ignoreCase = box("Ignore case", panel);
  }

  private static Composite column(Composite parent) {
    Composite panel = new Composite(parent, SWT.NONE);
    panel.setLayout(new RowLayout(SWT.VERTICAL));
    return panel;
  }

  private CheckBoxField box(String text, Composite parent) {
    CheckBoxField box = new CheckBoxField(text, parent);
    box.setEnabled(enabled);
    return box;
  }

  /**
   * Adds the boxes to the focus order in the order they are called here, which sets their tab
   * order.
   */
  public void registerFocus(FocusOrder focusOrder) {
    showLineNumbers.registerFocus(focusOrder);
    wrapLines.registerFocus(focusOrder);
  }

  public void registerSecondaryFocus(FocusOrder focusOrder) {
    ignoreWhitespace.registerFocus(focusOrder);
    ignoreCase.registerFocus(focusOrder);
  }

  public void loadFrom(CompareOptions options) {
    showLineNumbers.setSelected(options.isShowLineNumbers());
    wrapLines.setSelected(options.isWrapLines());
    ignoreWhitespace.setSelected(options.isIgnoreWhitespace());
    ignoreCase.setSelected(options.isIgnoreCase());
  }

  public void storeTo(CompareOptions options) {
    options.setShowLineNumbers(showLineNumbers.isSelected());
    options.setWrapLines(wrapLines.isSelected());
    options.setIgnoreWhitespace(ignoreWhitespace.isSelected());
    options.setIgnoreCase(ignoreCase.isSelected());
  }
}
