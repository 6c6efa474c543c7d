/*
 * Reads a source stream whole into a ByteBuffer, using the declared size, cast to int, as the size
 * hint; BlobIdComputer uses it before converting.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.eclipse.jgit.util.IO;

class SizedStreamReader implements StreamReader {

  final long size;
  final BlobIdComputer owner;

  SizedStreamReader( BlobIdComputer owner, final long size ) {
    this.owner = owner;
    this.size = size;
  }

  @Override
  public ByteBuffer readStream( final InputStream stream ) throws IOException {
    return IO.readWholeStream( stream, (int) size );
  }
}
