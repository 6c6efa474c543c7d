/*
 * Forwards a source stream to BlobIdComputer.computeBlobId with the declared size and cancel
 * monitor, so a BlobSource read returns the blob id directly.
 */
package norterex;

import java.io.InputStream;

import org.eclipse.jgit.lib.ObjectId;

class StreamHasher implements StreamReader {

  final long size;
  final CancelMonitor cancelMonitor;
  final BlobIdComputer owner;

  StreamHasher( BlobIdComputer owner, final long size, final CancelMonitor cancelMonitor ) {
    this.owner = owner;
    this.size = size;
    this.cancelMonitor = cancelMonitor;
  }

  @Override
  public ObjectId readStream( final InputStream stream ) {
    return owner.computeBlobId( stream, size, cancelMonitor );
  }
}
