/*
 * Action that applies an inner-line difference to the right side, titled from the viewer's
 * actionLabels, or from fixed English text when no labels are set.
 */
package norterex;

class ApplyInnerLineRightAction extends ApplyInnerLineDiffAction {
   final MergeView viewer;

   ApplyInnerLineRightAction(MergeView view, boolean enabled, TextDocument source, TextDocument target, String id) {
      this.viewer = view;
      super(enabled, source, target, id);
   }

   @Override
   protected String getTitle() {
      return this.viewer.actionLabels != null ? this.viewer.actionLabels.applyInnerLineToRight : "Apply Inner-line Difference to Right";
   }
}
