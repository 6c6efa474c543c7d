package norterex;

import com.syntevo.common.gui.StyledText;

/**
 * A line of a details pane that writes itself through describe.
 */
public interface DetailLine extends Line {

  void describe(StyledText parts);

  @Override
  default void write(StyledText buffer) {
    describe(buffer);
  }
}
