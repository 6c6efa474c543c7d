/*
 * Receives a DocumentChange each time a MergeDocument reports a changed range.
 */
package norterex;

public interface MergeDocumentListener {

  void documentChanged(DocumentChange change);
}
