/*
 * Line action whose mapLine turns each line into the middle-side line it pairs with. It casts the
 * incoming line to LeftLine and returns that line's counterpart. The title comes from the viewer's
 * labels, or from a fixed default when there are none.
 */
package norterex;

class ApplyLineMiddleAction extends ApplyLineAction {
   final MergeView viewer;

   ApplyLineMiddleAction(MergeView view, boolean enabled, TextDocument source, TextDocument target, String id) {
      this.viewer = view;
      super(enabled, source, target, id);
   }

   /**
    * Only LeftLine inputs work here; any other MergeLine fails the cast.
    */
   protected MergeLine toMiddleLine(MergeLine leftLine) {
      return ((LeftLine)leftLine).getCounterpart();
   }

   @Override
   protected String getTitle() {
      return this.viewer.actionLabels != null ? this.viewer.actionLabels.applyLineToMiddle : "Apply Line to Middle";
   }

   @Override
   protected DiffLine mapLine(DiffLine line) {
      return this.toMiddleLine((MergeLine)line);
   }
}
