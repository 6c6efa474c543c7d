package norterex;

import java.io.InputStream;

class LengthReader implements StreamReader {

    final WrappedSource source;

    LengthReader(WrappedSource source) {
        this.source = source;
    }

    /**
     * Reads the wrapped stream to its end and counts the bytes.
     */
    @Override
    public Long read(InputStream stream) {
        return IoUtil.countBytes(new WrappedStream(stream));
    }

}
