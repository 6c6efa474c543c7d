package norterex;

import java.util.List;

/**
 * The lines of a document at one moment.
 */
public record DocumentSnapshot(List<String> lines) {

  public static DocumentSnapshot of(TextDocument document) {
    return new DocumentSnapshot(List.copyOf(document.getLines(0, document.getLineCount())));
  }

  public String getText() {
    return String.join("\n", lines);
  }
}
