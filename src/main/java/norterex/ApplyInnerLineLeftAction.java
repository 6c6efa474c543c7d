/*
 * Action that applies an inner-line difference to the left side, titled from the viewer's
 * actionLabels, or from fixed English text when no labels are set.
 */
package norterex;

class ApplyInnerLineLeftAction extends ApplyInnerLineDiffAction {
   final MergeView viewer;

   ApplyInnerLineLeftAction(MergeView view, boolean enabled, TextDocument source, TextDocument target, String id) {
      this.viewer = view;
      super(enabled, source, target, id);
   }

   @Override
   protected String getTitle() {
      return this.viewer.actionLabels != null ? this.viewer.actionLabels.applyInnerLineToLeft : "Apply Inner-line Difference to Left";
   }
}
