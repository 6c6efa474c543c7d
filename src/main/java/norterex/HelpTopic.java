package norterex;

/**
 * A page of the help, by its title.
 */
public final class HelpTopic {

  private final String title;

  public HelpTopic(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
}
