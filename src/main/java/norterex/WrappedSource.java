/*
 * Blob source that routes every read of the inner source through a WrappedStream; getLength reads
 * the whole stream to count its bytes.
 */
package norterex;

class WrappedSource implements BlobSource {

    private final BlobSource source;

    public WrappedSource(BlobSource source) {
        this.source = source;
    }

    @Override
    public long getLength() {
        return (Long) source.read(new LengthReader(this));
    }

    @Override
    public Object read(StreamReader reader) {
        return source.read(new WrappingReader(this, reader));
    }

}
