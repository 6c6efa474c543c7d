package norterex;

import org.eclipse.jgit.errors.ConfigInvalidException;
import org.eclipse.jgit.util.SystemReader;

public final class UserInfo {

  private UserInfo() {
  }

  /**
   * The e-mail address of the user's global git configuration, or "" when none is set.
   */
  public static String getEmail() {
    try {
      return Html.nullToEmpty(SystemReader.getInstance().getUserConfig().getString("user", null, "email"));
    } catch (ConfigInvalidException | java.io.IOException e) {
      return "";
    }
  }
}
