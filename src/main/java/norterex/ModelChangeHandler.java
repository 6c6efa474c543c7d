/*
 * Reacts to every change of a MergeDocument by invalidating the viewer at once and scheduling a
 * ModelRefreshTask through a DelayedRunner created with delay 500.
 */
package norterex;

class ModelChangeHandler implements MergeDocumentListener {
   final MergeDocument documentModel;
   private final DelayedRunner refreshRunner;
   final MergeView viewer;

   ModelChangeHandler(MergeView viewer, MergeDocument document) {
      this.viewer = viewer;
      // The same runner is used for every change, and the tasks it runs reach the document and
      // viewer through this handler.
      this.refreshRunner = new DelayedRunner(500);
      this.documentModel = document;
   }

   @Override
   public void documentChanged(DocumentChange change) {
      this.viewer.invalidate();
      this.refreshRunner.schedule(new ModelRefreshTask(this));
   }
}
