package norterex;

/**
 * Base of constant classes named by a string.
 */
public abstract class StringEnum extends NamedConstant {

  protected StringEnum(String name) {
    super(name);
  }
}
