/*
 * Passes a source stream to JGit's RawText.isBinary so BlobIdComputer can tell binary content
 * apart before converting it.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.jgit.diff.RawText;

class BinaryDetector implements StreamReader {

  final BlobIdComputer owner;

  BinaryDetector( BlobIdComputer owner ) {
    this.owner = owner;
  }

  @Override
  public Boolean readStream( final InputStream stream ) throws IOException {
    return RawText.isBinary( stream );
  }
}
