package norterex;

import java.io.InputStream;

class WrappingReader implements StreamReader {

    final WrappedSource source;
    final StreamReader reader;

    WrappingReader(WrappedSource source, StreamReader reader) {
        this.source = source;
        this.reader = reader;
    }

    /**
     * The caller's reader sees a WrappedStream, and its result is passed back as is.
     */
    @Override
    public Object read(InputStream stream) {
        return reader.read(new WrappedStream(stream));
    }

}
