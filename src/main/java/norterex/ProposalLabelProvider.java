/*
 * Table column of the proposal popup that draws a proposal by asking it to write its own content
 * for this column's index into a line buffer. Entries are cast to Proposal, so every item given to
 * the popup must be one. The base label is empty, so the column's text comes from rendering rather
 * than from getLabel.
 */
package norterex;

import com.syntevo.q.gui.LineBuffer;
import org.jetbrains.annotations.NotNull;

class ProposalLabelProvider extends ItemTableColumn {
    final int index;
    final PopupBase popup;

    ProposalLabelProvider(final PopupBase popup, final String objectKey, final int index) {
        super(objectKey);
        this.popup = popup;
        this.index = index;
    }

    @NotNull
    protected String getLabel(@NotNull final Proposal proposal) {
        if (proposal == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        return "";
    }

    protected void renderCell(@NotNull final Proposal proposal, @NotNull final LineBuffer lineBuffer) {
        if (proposal == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        if (lineBuffer == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
        }
        // The column index lets a proposal render different content per column; the base Proposal
        // ignores it and writes its whole text.
        proposal.writeTo(this.index, lineBuffer);
    }

    @Override
    protected void renderEntry(@NotNull final Object entry, @NotNull final LineBuffer lineBuffer) {
        if (entry == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        if (lineBuffer == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
        }
        this.renderCell((Proposal)entry, lineBuffer);
    }

    @Override
    protected String getEntryText(@NotNull final Object entry) {
        if (entry == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
        }
        return this.getLabel((Proposal)entry);
    }
}
