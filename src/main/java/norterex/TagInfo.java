package norterex;

import java.util.Date;

import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.revwalk.RevTag;

/**
 * The tagger of an annotated tag.
 */
public final class TagInfo {

  private final PersonIdent tagger;

  private TagInfo(PersonIdent tagger) {
    this.tagger = tagger;
  }

  public static TagInfo of(RevTag tag) {
    return new TagInfo(tag.getTaggerIdent());
  }

  public Date getDate() {
    return Date.from(tagger.getWhenAsInstant());
  }

  public String getTaggerName() {
    return tagger.getName();
  }

  public String getTaggerEmail() {
    return tagger.getEmailAddress();
  }
}
