/*
 * Computes git blob ids for working-tree content, either over the raw bytes or after line-end
 * conversion and collapsing of expanded $Id$ keywords. Callers enter through hashWithConversion or
 * hashObject. Content is pulled by handing a StreamReader (BinaryDetector, SizedStreamReader or
 * StreamHasher) to BlobSource.read, and every hash ends in computeBlobId. The digest and the byte
 * buffer are instance fields shared by computeBlobId and hasCrlfInObject, so one instance serves
 * one hash at a time.
 */
package norterex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import lombok.SneakyThrows;

import org.eclipse.jgit.diff.RawText;
import org.eclipse.jgit.errors.LargeObjectException;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectLoader;
import org.eclipse.jgit.lib.ObjectStream;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.util.IO;

class BlobIdComputer {
  private static final AppLogger LOG = Logs.getLogger("norterex.status.index");
  private static final byte[] BLOB_TYPE_HEADER = Constants.encodedTypeString(Constants.OBJ_BLOB);
  private static final byte[] DIGITS = new byte[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
  /**
   * Reset at the start of every computeBlobId, so no state carries over between hashes.
   */
  private final MessageDigest digest;
  /**
   * Scratch space for the header's length digits, for content chunks, and for the stored-object
   * scan in hasCrlfInObject.
   */
  private final byte[] buffer;
  private final boolean cleanEnabled;
  private final Repository repository;

  public BlobIdComputer(Repository repository, boolean cleanEnabled) {
    this.repository = repository;
    this.digest = Constants.newMessageDigest();
    this.buffer = new byte[8092];
    this.cleanEnabled = cleanEnabled;
  }

  public boolean isCleanEnabled() {
    return this.cleanEnabled;
  }

  /**
   * Returns the id the content would have after conversion, or null when an IOException is logged.
   * Content is held whole in memory only up to 65536 bytes or when keywords must be collapsed;
   * larger content is hashed as a stream.
   */
  public ObjectId hashWithConversion(final BlobSource source, final ObjectId blobId, Tristate attribute, boolean collapseKeywords, final CancelMonitor cancelMonitor) {
    if(source == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if(blobId == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else if(cancelMonitor == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "4"));
    } else {
      try {
        // Line ends are converted when the attribute is not FALSE and is either set or clean is
        // enabled; keywords are collapsed whatever the attribute. So a null attribute with clean
        // disabled and no keywords hashes the raw bytes.
        final boolean convert = (attribute != null || cleanEnabled) && attribute != Tristate.FALSE;
        if (convert || collapseKeywords) {
          // A TRUE attribute converts even binary content, and even content whose stored object
          // holds a CR.
          final boolean force = attribute == Tristate.TRUE;
          final long size = source.getLength();
          // Example: a 70000-byte file with collapseKeywords false is streamed by the branches
          // below; the same file with keywords is read whole, as is any file of 65536 bytes or
          // less.
          if (size <= 65536L || collapseKeywords) {
            ByteBuffer bytes = (ByteBuffer) source.read( new SizedStreamReader( this, size ) );
            // The backing array can be longer than the data, so from here on the real length is
            // carried in len.
            byte[] data = bytes.array();
            int len = bytes.limit();
            // The CR check reads the object stored under blobId in the repository, not this
            // content; if that object holds any CR, the working bytes are kept as they are.
            if(convert && (force || !RawText.isBinary(data, len) && !this.hasCrlfInObject(blobId, cancelMonitor))) {
              ByteBuffer buffer = this.toBuffer(data, len);
              data = buffer.array();
              len = buffer.limit();
            }
            if(collapseKeywords) {
              data = this.collapseIdKeywords(data);
              len = data.length;
            }
            return this.computeBlobId(new ByteArrayInputStream(data, 0, len), len, cancelMonitor);
          } else if(!force && (this.isBinarySource(source) || this.hasCrlfInObject(blobId, cancelMonitor))) {
            return this.hashSource(source, cancelMonitor);
          } else {
            return this.hashSource(new WrappedSource(source), cancelMonitor);
          }
        } else {
          return this.hashSource(source, cancelMonitor);
        }
      } catch (IOException e) {
        LOG.warn(e.getMessage(), e);
        return null;
      }
    }
  }

  public ObjectId hashObject(final BlobSource source, final CancelMonitor cancelMonitor) {
    if(source == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else if(cancelMonitor == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
    } else {
      return this.hashSource(source, cancelMonitor);
    }
  }

  private boolean isBinarySource(final BlobSource source) {
    if(source == null) {
      throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
    } else {
      return (Boolean) source.read( new BinaryDetector( this ) );
    }
  }

  private ByteBuffer toBuffer(byte[] content, int len) throws IOException {
    return IO.readWholeStream(this.wrapStream(new ByteArrayInputStream(content)), len);
  }

  // Collapses expanded "$Id: ...$" keywords, closed on the same line, back to "$Id$".
  private byte[] collapseIdKeywords(byte[] content) {
    // Example: "v $Id: abc $ x" becomes "v $Id$ x", while "$Id: abc" followed by a newline is
    // copied unchanged.
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    for(int i = 0; i < content.length; ++i) {
      buffer.write(content[i]);
      // Once the full three-byte marker has been copied and a colon follows, text up to the next
      // closing delimiter is dropped and the delimiter written.
      if(i >= 2 && content[i - 2] == '$' && content[i - 1] == 'I' && content[i] == 'd' && i + 1 < content.length && content[i + 1] == ':') {
        int nextDollar;
        for(nextDollar = i; nextDollar < content.length && content[nextDollar] != '$' && content[nextDollar] != '\n'; ++nextDollar) {
          ;
        }

        // Without a closing delimiter on the same line nothing is dropped, and the text is copied
        // unchanged.
        if(nextDollar != content.length && content[nextDollar] == '$') {
          buffer.write('$');
          // Moving i onto the closing delimiter makes the loop resume just after it, so the
          // dropped text is never copied.
          i = nextDollar;
        }
      }
    }

    return buffer.toByteArray();
  }

  @SneakyThrows
  private boolean hasCrlfInObject(ObjectId id, CancelMonitor monitor) {
    try {
      ObjectLoader loader = this.repository.open(id);
      if(loader == null) {
        return false;
      }

      boolean found;
      // The labelled block lets the scan leave both loops at once, while try-with-resources still
      // closes the stream.
      scan: {
        try (ObjectStream stream = loader.openStream()) {
          int n;
          do {
            if((n = stream.read(this.buffer)) <= 0) {
              found = false;
              break scan;
            }

            for( int i = 0; i < n; ++i ) {
              if( this.buffer[i] == '\r' ) {
                found = true;
                break scan;
              }
            }

            if( monitor.isCancelled() ) {
              throw new CancelledException();
            }
          } while ( true );
        }
      }

      return found;
    } catch(LargeObjectException e) {
      LOG.warn(e);
    } catch(IOException e) {
      LOG.warn(e);
    }

    return false;
  }

  private InputStream wrapStream(InputStream stream) {
    return new WrappedStream(stream);
  }

  private ObjectId hashSource(BlobSource source, final CancelMonitor cancelMonitor) {
    final long size = source.getLength();
    return (ObjectId) source.read( new StreamHasher( this, size, cancelMonitor ) );
  }

  @SneakyThrows
  final ObjectId computeBlobId(InputStream stream, final long size, CancelMonitor monitor) {
    // git object header: type, space, decimal length, NUL
    this.digest.reset();
    this.digest.update(BLOB_TYPE_HEADER);
    this.digest.update((byte) ' ');
    long len = size;
    if(size == 0L) {
      this.digest.update((byte) '0');
    } else {
      // Digits are written right to left at the end of the buffer. Example: size 1234 fills
      // buffer[8088..8091] with '1','2','3','4', and only those four bytes are hashed.
      int lastIdx = this.buffer.length;
      int sz = lastIdx;

      do {
        try {
          this.buffer[--sz] = DIGITS[(int)(len % 10L)];
        } catch(ArrayIndexOutOfBoundsException e) {
          throw new OffsetOverflowException(size + " " + len + " " + sz);
        }

        len /= 10L;
      } while(len > 0L);

      this.digest.update(this.buffer, sz, lastIdx - sz);
    }

    this.digest.update((byte) 0);

    // The digit loop leaves len at 0, as it already is for size 0, so from here len counts the
    // bytes read. Content chunks may overwrite the digits, which are already hashed.
    do {
      int sz = stream.read(this.buffer);
      if(sz <= 0) {
        // Example: with size 10 and only 8 bytes read, len ends at 8 and the zero id is returned
        // instead of a digest.
        if(len != size) {
          return ObjectId.zeroId();
        }

        return ObjectId.fromRaw(this.digest.digest());
      }

      this.digest.update(this.buffer, 0, sz);
      len += sz;
    } while(!monitor.isCancelled());

    throw new CancelledException();
  }
}
