package norterex;

import java.util.Date;

import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.revwalk.RevTag;
import org.jetbrains.annotations.Nullable;

/**
 * The tagger of an annotated tag. A tag without a tagger line answers null for its date, name and
 * e-mail address.
 */
public final class TagInfo {

  private final PersonIdent tagger;

  private TagInfo(PersonIdent tagger) {
    this.tagger = tagger;
  }

  public static TagInfo of(RevTag tag) {
    return new TagInfo(tag.getTaggerIdent());
  }

  @Nullable
  public Date getDate() {
    return tagger == null ? null : Date.from(tagger.getWhenAsInstant());
  }

  @Nullable
  public String getTaggerName() {
    return tagger == null ? null : tagger.getName();
  }

  @Nullable
  public String getTaggerEmail() {
    return tagger == null ? null : tagger.getEmailAddress();
  }
}
