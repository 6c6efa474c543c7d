/*
 * Deferred refresh after a document change. It does nothing once the document is disposed.
 * Otherwise it clears the line cache before the viewer recomputes, so no lines cached before the
 * change are used, and then updates the navigator with the viewer's view state.
 */
package norterex;

class ModelRefreshTask implements Runnable {
   final ModelChangeHandler owner;

   ModelRefreshTask(ModelChangeHandler handler) {
      this.owner = handler;
   }

   @Override
   public void run() {
      if (!this.owner.documentModel.isDisposed()) {
         this.owner.documentModel.getLineCache().clear();
         this.owner.viewer.recompute();
         this.owner.viewer.navigator.update(this.owner.viewer.viewState);
      }

   }
}
