/*
 * Supplies snapshots of the viewer's middle document. It asserts that it runs on the UI thread
 * before it reads the field, which it does at call time.
 */
package norterex;

import com.syntevo.q.gui.UiThread;

class MiddleDocumentSupplier implements SnapshotProvider {
   final MergeView viewer;

   MiddleDocumentSupplier(MergeView view) {
      this.viewer = view;
   }

   @Override
   public DocumentSnapshot getSnapshot() {
      UiThread.assertCurrent();
      return DocumentSnapshot.of(this.viewer.middleDocument);
   }
}
