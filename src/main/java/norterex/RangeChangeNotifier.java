/*
 * Forwards each range change to every listener in the viewer's rangeListeners, in list order, and
 * then invalidates the viewer once. If a listener throws, the remaining listeners and the
 * invalidation are skipped.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

class RangeChangeNotifier implements RangeListener {
   final MergeView viewer;

   RangeChangeNotifier(MergeView view) {
      this.viewer = view;
   }

   @Override
   public void rangeChanged(int from, int to) {
      List listeners = this.viewer.rangeListeners;
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext()) {
         RangeListener listener = (RangeListener)iterator.next();
         listener.rangeChanged(from, to);
      }

      this.viewer.invalidate();
   }
}
