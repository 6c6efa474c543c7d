package norterex;

/**
 * A working copy of a settings object that a settings page edits; commit copies it back into the
 * original. The registry names the types the copy is made through.
 */
public final class SettingsNode {

  private static final SettingsFormat FORMAT = SettingsFormats.create((ProblemLog) problem -> {
  });

  private final Persistable original;
  private final ElementRegistry registry;
  private final Persistable value;

  public SettingsNode(Persistable original, ElementRegistry registry) {
    this.original = original;
    this.registry = registry;
    String name = (String) Checks.notNull(registry.getName(original.getClass()));
    this.value = ((PersistableFactory) Checks.notNull(registry.getFactory(name))).create();
    transfer(original, value);
  }

  public Persistable getValue() {
    return value;
  }

  public void commit() {
    transfer(value, original);
  }

  private void transfer(Persistable from, Persistable to) {
    try {
      XmlPersistence.readInto(XmlPersistence.serialize(from, "value", registry, FORMAT), to, registry, FORMAT);
    } catch (SettingsException e) {
      Checks.fail(e);
    }
  }
}
