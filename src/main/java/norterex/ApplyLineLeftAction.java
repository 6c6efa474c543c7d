/*
 * Line action whose mapLine turns each line into the left-side line it pairs with. It casts the
 * incoming line to MiddleLine and returns that line's counterpart. The title comes from the
 * viewer's labels, or from a fixed default when there are none.
 */
package norterex;

class ApplyLineLeftAction extends ApplyLineAction {
   final MergeView viewer;

   ApplyLineLeftAction(MergeView view, boolean enabled, TextDocument source, TextDocument target, String id) {
      this.viewer = view;
      super(enabled, source, target, id);
   }

   /**
    * Only MiddleLine inputs work here; any other MergeLine fails the cast.
    */
   protected MergeLine toLeftLine(MergeLine middleLine) {
      return ((MiddleLine)middleLine).getCounterpart();
   }

   @Override
   protected String getTitle() {
      return this.viewer.actionLabels != null ? this.viewer.actionLabels.applyLineToLeft : "Apply Line to Left";
   }

   @Override
   protected DiffLine mapLine(DiffLine line) {
      return this.toLeftLine((MergeLine)line);
   }
}
