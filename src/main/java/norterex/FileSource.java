/*
 * Reads a plain file as a blob source: read opens a buffered stream, passes it to the reader and
 * returns the reader's result.
 */
package norterex;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class FileSource implements BlobSource {

    private final File file;

    public static FileSource of(File file) {
        return new FileSource(file);
    }

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public long getLength() {
        return file.length();
    }

    @Override
    public Object read(StreamReader reader) {
        try {
            InputStream stream = new BufferedInputStream(new FileInputStream(file));
            try {
                return reader.readStream(stream);
            }
            finally {
                // Close runs on return or throw; a failing close is dropped so it never replaces
                // the reader's result or error.
                try {
                    stream.close();
                }
                catch (IOException ignored) {
                }
            }
        }
        catch (Throwable thrown) {
            // Any failure, checked ones included, is rethrown as is; sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
