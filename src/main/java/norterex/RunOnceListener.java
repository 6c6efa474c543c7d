/*
 * Runs a callback once, on the first model change it receives.
 */
package norterex;

class RunOnceListener implements ModelListener {
   final Runnable callback;
   final MergeView viewer;

   RunOnceListener(MergeView view, Runnable runnable) {
      this.viewer = view;
      this.callback = runnable;
   }

   @Override
   public void modelChanged(ModelChange change, boolean changed) {
      // It detaches from the middle document before running the callback, so model changes made by
      // the callback do not trigger it again.
      this.viewer.middleDocument.removeModelListener(this);
      this.callback.run();
   }
}
