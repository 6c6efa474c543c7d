package norterex;

/**
 * Content that can be read as a stream, any number of times.
 */
public interface BlobSource {

  long getLength();

  /**
   * Opens the content, lets the reader consume it and returns what the reader returns.
   */
  Object read(StreamReader reader);
}
