/*
 * Shows completion proposals in a shell that stays on top of the owner control without taking
 * focus, and turns keys, clicks and focus loss into selection moves, proposal application or
 * closing. show fills the table, sizes the shell to at most ten rows and places it at a point
 * given in owner coordinates; the replace range it stores is what applySelected later passes to
 * applyProposal. hide disposes the shell, whose Dispose event reaches onDispose, so a hidden popup
 * cannot be shown again. Subclasses supply applyProposal and onDispose.
 */
package norterex;

import java.util.List;

import com.syntevo.q.gui.GuiUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class PopupBase {
    @NotNull
    private final Control parentControl;
    @NotNull
    final Shell shell;
    @NotNull
    final ItemTable proposalTable;
    /**
     * The text range the shown proposals replace, saved by show and read by applySelected.
     */
    private int replaceStart;
    private int replaceEnd;

    protected abstract void onDispose();

    protected abstract void applyProposal(@NotNull final String newText, final int cursorOffset, final int replaceEnd, final int replaceStart);

    protected PopupBase(@NotNull final Control owner, final int visibleCount) {
        super();
        if (owner == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        Checks.check(visibleCount > 0);
        this.parentControl = owner;
        this.shell = new Shell(owner.getShell(), SWT.NO_FOCUS | SWT.ON_TOP);
        this.shell.setLayout(new FillLayout());
        // Losing activation hides the popup, and disposal, whether from hide or from anywhere
        // else, runs onDispose.
        final PopupShellListener shellListener = new PopupShellListener(this);
        this.shell.addListener(SWT.Dispose, shellListener);
        this.shell.addListener(SWT.Deactivate, shellListener);
        if (OsUtils.isLinux()) {
            this.shell.setData("syntevo.border", Boolean.FALSE);
        }
        this.proposalTable = new ItemTable(false, this.shell);
        this.proposalTable.initialize();
        this.proposalTable.setHeaderVisible(false);
        this.proposalTable.setLinesVisible(false);
        // One column per visibleCount, keyed "c0", "c1" and so on, each rendering its own column
        // index of a proposal.
        for (int i = 0; i < visibleCount; ++i) {
            this.proposalTable.addColumn(new ProposalLabelProvider(this, "c" + i, i));
        }
        this.proposalTable.createColumns();
        final Table table = this.proposalTable.getTable();
        // The table uses the owner's font, so its rows match the text being completed.
        table.setFont(owner.getFont());
        final PopupTableListener tableListener = new PopupTableListener(this);
        // Double-click or Enter in the table (DefaultSelection) and return traversal both apply
        // the selected proposal.
        table.addListener(SWT.DefaultSelection, tableListener);
        table.addListener(SWT.Traverse, tableListener);
    }

    public void show(final int replaceStart, final int replaceEnd, @NotNull final List<?> items, @Nullable final Proposal selected, @NotNull final Point location) {
        if (items == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
        }
        if (location == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "4"));
        }
        // An empty list closes the popup instead of showing an empty shell.
        if (items.isEmpty()) {
            this.hide();
            return;
        }
        this.replaceStart = replaceStart;
        this.replaceEnd = replaceEnd;
        this.proposalTable.setItems(items);
        if (OsUtils.isMacOS()) {
            this.shell.layout(true, false);
        }
        final Table tableControl = this.proposalTable.getTable();
        // At most 10 rows are shown without scrolling.
        final int visibleRowCount = Math.min(10, items.size());
        // The last visible row's bottom edge gives the height the rows need: with three rows 18
        // high, its bounds y 36 and height 18 give 54.
        final Rectangle visibleRowBounds = tableControl.getItem(visibleRowCount - 1).getBounds();
        int tableInnerWidth = 0;
        // Each column is packed to its content and the widths are summed into the table's inner
        // width.
        for (int i = 0; i < tableControl.getColumnCount(); ++i) {
            final TableColumn column = tableControl.getColumn(i);
            column.pack();
            tableInnerWidth += column.getWidth();
        }
        if (OsUtils.isMacOS()) {
            tableInnerWidth += visibleRowBounds.x;
        }
        final Rectangle zeroTrim = tableControl.computeTrim(0, 0, 0, 0);
        final Rectangle itemBounds = tableControl.computeTrim(0, 0, tableInnerWidth, visibleRowBounds.y + visibleRowBounds.height);
        int shellInnerWidth = itemBounds.width - 2 * itemBounds.x;
        if (visibleRowCount == items.size()) {
            shellInnerWidth -= zeroTrim.width;
        }
        int clientAreaH = itemBounds.height - zeroTrim.height - 2 * itemBounds.y;
        if (OsUtils.isWindows()) {
            ++clientAreaH;
        }
        final int tableHeight = visibleRowCount * tableControl.getItemHeight();
        // If the trim arithmetic gives less than the rows need, the height falls back to rows
        // times item height plus the empty-area trim: 4 rows of 20 need 80, so a computed 78
        // becomes 80 plus zeroTrim.height.
        if (clientAreaH < tableHeight) {
            clientAreaH = tableHeight + zeroTrim.height;
        }
        final Rectangle shellTrim = this.shell.computeTrim(0, 0, shellInnerWidth, clientAreaH);
        // The location is in owner control coordinates; mapping it to null converts it to display
        // coordinates for the shell's bounds.
        final Point parentLoc = this.parentControl.getDisplay().map(this.parentControl, null, location);
        if (OsUtils.isMacOS() && this.shell.isVisible()) {
            this.shell.setSize(shellTrim.width + 50, shellTrim.height + 50);
        }
        this.shell.setBounds(parentLoc.x, parentLoc.y, shellTrim.width, shellTrim.height);
        // CompletionResult requires selected to be among the items. Without one, an existing
        // selection in this reused popup is kept across refreshes, and only an empty selection
        // falls back to the first row.
        if (selected != null) {
            this.proposalTable.select(items.indexOf(selected));
        }
        else if (this.proposalTable.getSelectionCount() == 0) {
            this.proposalTable.select(0);
        }
        this.shell.setVisible(true);
    }

    /**
     * Disposing, rather than merely hiding, triggers onDispose through the shell's Dispose
     * listener.
     */
    public void hide() {
        this.shell.dispose();
    }

    public void handleKey(@NotNull final Event event) {
        // Keys with any modifier pass through untouched, so modified keys such as editing
        // shortcuts still reach the control.
        if ((event.stateMask & SWT.MODIFIER_MASK) != 0x0) {
            return;
        }
        // Only the listed keys are consumed; any other key keeps doit, so the control receives it
        // and TriggerListener goes on to schedule a refresh.
        switch (event.keyCode) {
            case SWT.CR:
            case SWT.KEYPAD_CR: {
                this.applySelected();
                consume(event);
                break;
            }
            case SWT.ESC: {
                this.hide();
                consume(event);
                break;
            }
            case SWT.ARROW_UP: {
                this.moveSelection(-1, event);
                break;
            }
            case SWT.ARROW_DOWN: {
                this.moveSelection(1, event);
                break;
            }
            // END and HOME move by the whole item count, which the clamp in moveSelection turns
            // into the last or the first row.
            case SWT.END: {
                this.moveSelection(this.proposalTable.getItemCount(), event);
                break;
            }
            case SWT.HOME: {
                this.moveSelection(-this.proposalTable.getItemCount(), event);
                break;
            }
            // The page keys move by the number of rows that fit in the table's client area.
            case SWT.PAGE_UP: {
                this.moveSelection(-this.visibleRowCount(), event);
                break;
            }
            case SWT.PAGE_DOWN: {
                this.moveSelection(this.visibleRowCount(), event);
                break;
            }
        }
    }

    public void handleTraverse(@NotNull final Event event) {
        // This arrives through a display-wide filter, so while a popup exists, traversal with
        // the return key is cancelled in every control.
        switch (event.detail) {
            case SWT.TRAVERSE_RETURN: {
                consume(event);
                break;
            }
        }
    }

    public void handleFocusOut(@NotNull final Event event) {
        // The check is deferred so that it runs after this event is processed and reads the
        // display's focus control at that point.
        GuiUtils.invokeLater(new FocusCheckRunnable(this, event.display));
    }

    private int visibleRowCount() {
        final Table table = this.proposalTable.getTable();
        // Whole rows only: a client area 190 high with 18-pixel rows gives 10.
        return table.getClientArea().height / table.getItemHeight();
    }

    private void moveSelection(final int move, @NotNull final Event event) {
        final int oldSelected = this.proposalTable.getSelectionIndex();
        // The target index is clamped to the rows: HOME with 5 rows, starting from row 3, asks for
        // 3 - 5 = -2 and gets 0.
        final int newSelected = MathUtil.clamp(0, oldSelected + move, this.proposalTable.getItemCount() - 1);
        if (newSelected != oldSelected) {
            this.proposalTable.select(newSelected);
        }
        // The key is consumed even when the selection cannot move, so an arrow key at the first
        // row does not also move the caret in the text control.
        consume(event);
    }

    final void applySelected() {
        final Proposal proposal = (Proposal)this.proposalTable.getSelectedItem();
        if (proposal == null) {
            return;
        }
        // The proposal's length() is the caret offset inside the inserted text. The base Proposal
        // returns the text length, so the caret ends after the text with nothing selected, while a
        // subclass returning less leaves the tail selected: "foo()" with length 4 selects ")".
        this.applyProposal(proposal.getText(), proposal.length(), this.replaceEnd, this.replaceStart);
    }

    private static void consume(@NotNull final Event event) {
        // Clearing type and doit stops the control and later listeners from acting on the key, and
        // the cleared doit tells TriggerListener that the popup took it.
        event.type = 0;
        event.doit = false;
    }
}
