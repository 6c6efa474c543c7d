/*
 * One labeled row of commit details; DatedCommitLine, TextLine and RevisionLine implement it.
 */
package norterex;

import com.syntevo.common.gui.StyledText;

public interface Line {

  void write(StyledText buffer);

}
