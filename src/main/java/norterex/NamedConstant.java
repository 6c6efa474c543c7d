package norterex;

/**
 * Base of constant classes whose instances are told apart by identity and shown by name.
 */
public abstract class NamedConstant {

  private final String name;

  protected NamedConstant(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
