/*
 * Reader that places a WrappedStream between the source's stream and the delegate reader,
 * returning the delegate's result unchanged.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;

class WrappingReader implements StreamReader {

    final WrappedSource source;
    final StreamReader reader;

    WrappingReader(WrappedSource source, StreamReader reader) {
        this.source = source;
        this.reader = reader;
    }

    @Override
    public Object readStream(InputStream stream) throws IOException {
        return reader.readStream(new WrappedStream(stream));
    }

}
