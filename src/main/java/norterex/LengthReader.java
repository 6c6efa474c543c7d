/*
 * Counts the bytes a stream yields once passed through a WrappedStream, so the length is that of
 * the wrapped content.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;

class LengthReader implements StreamReader {

    final WrappedSource source;

    LengthReader(WrappedSource source) {
        this.source = source;
    }

    @Override
    public Long readStream(InputStream stream) throws IOException {
        return IoUtil.countBytes(new WrappedStream(stream));
    }

}
