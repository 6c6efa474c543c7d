package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtil {

  private ListUtil() {
  }

  /**
   * A read-only copy that may hold nulls.
   */
  public static List copyOf(List list) {
    return Collections.unmodifiableList(new ArrayList(list));
  }
}
