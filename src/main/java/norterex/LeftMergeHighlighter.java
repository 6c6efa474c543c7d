/*
 * Highlighter for the differences between the left and middle documents of a MergeView. To the
 * MergeHighlighter base it presents the left document as first and the middle document as second.
 * It maps lines between them through the LeftLine and MiddleLine counterpart links, and picks fill
 * and line colors from MergeColors by the kind of range. Each null parameter raises
 * IllegalArgumentException naming index "0", and a null result from a helper raises
 * IllegalStateException. The viewer's documents and diff model are read on every call rather than
 * kept, so they follow the viewer's current state.
 */
package norterex;

import org.eclipse.swt.graphics.Color;

class LeftMergeHighlighter extends MergeHighlighter {
   private final MergeColors colors;
   final MergeView viewer;

   LeftMergeHighlighter(MergeView view, MergeColors mergeColors) {
      // Assigned before the superclass constructor runs, so the viewer is already set if that
      // constructor calls back into an overridden method.
      this.viewer = view;
      super("left-merge");
      this.colors = mergeColors;
   }

   /**
    * Checks the kinds in a fixed order, conflict, then addition, deletion and modification, and
    * returns the first match. A range reporting both conflict and addition therefore gets the
    * conflict fill, and a range of no listed kind raises UnexpectedCaseException.
    */
   protected Color leftMergeFill(MergeRange range) {
      if (range == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else if (range.isConflict()) {
         Color color = this.colors.getConflictFill();
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      } else if (range.isAddition()) {
         Color color = this.colors.getAdditionFill();
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      } else if (range.isDeletion()) {
         Color color = this.colors.getDeletionFill();
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      } else if (range.isModification()) {
         Color color = this.colors.getModificationFill();
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      } else {
         throw new UnexpectedCaseException();
      }
   }

   /**
    * Applies the same kind order as leftMergeFill but returns the matching line color, so fill and
    * outline of one range always come from the same kind.
    */
   protected Color leftMergeLine(MergeRange range) {
      if (range == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      }

      if (range.isConflict()) {
         Color color = this.colors.getConflictLine();
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      } else if (range.isAddition()) {
         Color color = this.colors.getAdditionLine();
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      } else if (range.isDeletion()) {
         Color color = this.colors.getDeletionLine();
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      } else if (range.isModification()) {
         Color color = this.colors.getModificationLine();
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      } else {
         throw new UnexpectedCaseException();
      }
   }

   /**
    * Fails with IllegalStateException if the viewer's left document has not been set yet.
    */
   protected MergeDocument getLeftDocument() {
      MergeDocument document = this.viewer.leftDocument;
      if (document == null) {
         throw new IllegalStateException(String.format("@NotNull method must not return null"));
      } else {
         return document;
      }
   }

   /**
    * Fails with IllegalStateException if the viewer's middle document has not been set yet.
    */
   protected MergeDocument getMiddleDocument() {
      MergeDocument document = this.viewer.middleDocument;
      if (document == null) {
         throw new IllegalStateException(String.format("@NotNull method must not return null"));
      } else {
         return document;
      }
   }

   /**
    * Unlike the document accessors, this returns the viewer's diff model without a null check.
    */
   @Override
   protected DiffModel getDiffModel() {
      return this.viewer.diffModel;
   }

   /**
    * Expects a MiddleLine and returns its LeftLine counterpart; a line of another type fails the
    * cast, and a missing counterpart raises IllegalStateException.
    */
   protected MergeLine toLeftLine(MergeLine middleLine) {
      if (middleLine == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         LeftLine counterpart = ((MiddleLine)middleLine).getCounterpart();
         if (counterpart == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return counterpart;
         }
      }
   }

   /**
    * Expects a LeftLine and returns its MiddleLine counterpart. Any other line type fails the cast.
    */
   protected MergeLine toMiddleLine(MergeLine leftLine) {
      if (leftLine == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         MiddleLine counterpart = ((LeftLine)leftLine).getCounterpart();
         // A LeftLine with no middle counterpart raises IllegalStateException here.
         if (counterpart == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return counterpart;
         }
      }
   }

   /**
    * Maps from the first (left) side to the second (middle) side; the DiffLine must be a LeftLine
    * for the casts to succeed.
    */
   @Override
   protected DiffLine mapToSecond(DiffLine leftLine) {
      if (leftLine == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         MergeLine mapped = this.toMiddleLine((MergeLine)leftLine);
         if (mapped == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return mapped;
         }
      }
   }

   /**
    * Maps from the second (middle) side back to the first (left) side; the DiffLine must be a
    * MiddleLine.
    */
   @Override
   protected DiffLine mapToFirst(DiffLine middleLine) {
      if (middleLine == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         MergeLine mapped = this.toLeftLine((MergeLine)middleLine);
         if (mapped == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return mapped;
         }
      }
   }

   /**
    * The middle document plays the role of the second document, matching mapToSecond.
    */
   @Override
   protected TextDocument getSecondDocument() {
      TextDocument document = this.getMiddleDocument();
      if (document == null) {
         throw new IllegalStateException(String.format("@NotNull method must not return null"));
      } else {
         return document;
      }
   }

   /**
    * The left document plays the role of the first document, matching mapToFirst.
    */
   @Override
   protected TextDocument getFirstDocument() {
      TextDocument document = this.getLeftDocument();
      if (document == null) {
         throw new IllegalStateException(String.format("@NotNull method must not return null"));
      } else {
         return document;
      }
   }

   /**
    * Only MergeRange instances are expected; any other DiffRange fails the cast before a color is
    * chosen.
    */
   @Override
   protected Color getLineColor(DiffRange range) {
      if (range == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         Color color = this.leftMergeLine((MergeRange)range);
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      }
   }

   /**
    * Only MergeRange instances are expected; the fill is chosen by the same kind order as the line
    * color.
    */
   @Override
   protected Color getFillColor(DiffRange range) {
      if (range == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         Color color = this.leftMergeFill((MergeRange)range);
         if (color == null) {
            throw new IllegalStateException(String.format("@NotNull method must not return null"));
         } else {
            return color;
         }
      }
   }
}
