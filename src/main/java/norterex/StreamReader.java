/*
 * Turns an input stream into one object; a read failure is an IOException.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;

public interface StreamReader {

  Object readStream(InputStream stream) throws IOException;
}
