package norterex;

import java.util.List;

/**
 * A list of entries that tells its listeners when it changed.
 */
public interface EntryListSource {

  List getEntries();

  void addListener(Runnable listener);
}
