/*
 * Tests preferences kept in an XML file: a save and reopen round trip, defaults when the file is
 * missing, and reporting of a corrupt file or one read with the wrong key. It also checks that
 * obsolete or unknown elements are read past and that settings written in older layouts are still
 * understood. The open helper passes the file, a key source, the dictionary source, a password
 * store and the handled set, which collects every file reported as unreadable. openXml writes raw
 * XML first so a test can start from any content.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesTest {

  /**
   * The key source feeds the stored proxy password. Reopening a file saved with one key using
   * another key is reported through handled.
   */
  private static final KeySource KEY = () -> "the key".getBytes();

  @TempDir
  Path dir;
  private final Set<Object> handled = new HashSet<>();
  private final SpellDictionary english = dictionary("English", "/dics/en.dic");
  /**
   * The dictionary source offers English, which open uses when the file gives no dictionaries.
   */
  private final DictionarySource dictionaries = () -> List.of(english);

  private static SpellDictionary dictionary(String name, String file) {
    SpellDictionary dictionary = new SpellDictionary();
    dictionary.setName(name);
    dictionary.setFile(new File(file));
    return dictionary;
  }

  private File file() {
    return dir.resolve("preferences.xml").toFile();
  }

  private Preferences open(KeySource key) {
    return Preferences.open(file(), key, dictionaries, new PasswordStore(), handled);
  }

  private Preferences openXml(String xml) throws Exception {
    Files.writeString(file().toPath(), xml);
    return open(KEY);
  }

  @Test
  void savedPreferencesOpenToTheSameValues() throws Exception {
    Preferences preferences = open(KEY);
    preferences.setAskForMasterPasswordOnStartup(true);
    preferences.setSendStacktraces2(true);
    preferences.setSendStacktracesBeta(true);
    preferences.setWarnForMissingMasterPassword(false);
    preferences.getTempDirs().add("/tmp/one");
    preferences.getProxyPassword().setPassword("proxy secret");
    String machineId = preferences.getMachineId();
    preferences.save();

    String xml = Files.readString(file().toPath());
    // The proxy password is not written as plain text, yet it reads back after reopening with the
    // same key.
    assertFalse(xml.contains("proxy secret"));
    Preferences reopened = open(KEY);
    assertTrue(reopened.isAskForMasterPasswordOnStartup());
    assertTrue(reopened.shouldSendStacktraces());
    assertTrue(reopened.isSendStacktracesBeta());
    assertEquals(Boolean.FALSE, reopened.getWarnForMissingMasterPassword());
    assertEquals(Set.of("/tmp/one"), reopened.getTempDirs());
    assertEquals("proxy secret", reopened.getProxyPassword().getPassword());
    assertEquals(machineId, reopened.getMachineId());
    // Saving records the running application's version as the last used one.
    assertEquals(AppInfo.getInstance().getVersion(), reopened.getLastUsedVersion());
    assertEquals("English", reopened.getSpellCheckSettings().getDictionaries().get(0).getName());
    assertTrue(handled.isEmpty());
  }

  @Test
  void missingFileGivesDefaultsThatAnswer() {
    Preferences preferences = open(KEY);
    assertTrue(handled.isEmpty());
    // Without a file nothing is reported, the last used version is empty, and the stacktrace and
    // master password settings stay unset.
    assertEquals("", preferences.getLastUsedVersion());
    assertTrue(preferences.isSendStacktracesUnset());
    assertNull(preferences.getWarnForMissingMasterPassword());
    assertNotNull(preferences.getCompareSettings());
    assertNotNull(preferences.getConflictSolverSettings());
    assertNotNull(preferences.getOpenSettings());
    assertNotNull(preferences.getSettingsAccessor().getTextComponentConfig());
    // The default dictionary list holds the very object from the dictionary source.
    assertSame(english, preferences.getSpellCheckSettings().getDictionaries().get(0));
  }

  @Test
  void corruptFileIsReportedAndGivesDefaults() throws Exception {
    // Malformed XML is reported once through handled, and defaults are used, so the attribute set
    // to true is not applied.
    Preferences preferences = openXml("<Preferences askForMasterPasswordOnStartup=\"true\"><unclosed>");
    assertEquals(Set.of(file()), handled);
    assertFalse(preferences.isAskForMasterPasswordOnStartup());
    assertSame(english, preferences.getSpellCheckSettings().getDictionaries().get(0));

    preferences.getProxyPassword().setPassword("pw");
    preferences.save();
    handled.clear();
    // Reopening with another key after a password was saved reports the file again.
    open(() -> "another key".getBytes());
    assertEquals(Set.of(file()), handled);
  }

  @Test
  void obsoleteAndUnknownElementsAreReadPast() throws Exception {
    // Bounds and LogSettings are obsolete and SomethingNew is unknown. All are read past without a
    // report, and machineId is still taken from the root element.
    Preferences preferences = openXml("<Preferences machineId=\"abc\"><Bounds key=\"b\"/><LogSettings key=\"logSettings\"/>"
        + "<SomethingNew key=\"x\"/><GitLogSettings key=\"logSettings\" enabled=\"true\"/></Preferences>");
    assertTrue(handled.isEmpty());
    assertEquals("abc", preferences.getMachineId());
    assertTrue(preferences.isSendStacktracesUnset());
  }

  @Test
  void actionSettingsAnswerTheAccessorAndSeedSshAndLog() throws Exception {
    // ActionSettings sets logSettingsEnabled to false while GitLogSettings says enabled. The saved
    // file carries enabled="false", so the value from ActionSettings is the one kept.
    Preferences preferences = openXml("<Preferences><ActionSettings key=\"actions\" logSettingsEnabled=\"false\">"
        + "<TextComponentSettings key=\"textComponentOptions\" wordWrapEnabled=\"true\" lineNumbersVisible=\"false\" useGlobalTextSettings=\"false\"/>"
        + "</ActionSettings><GitLogSettings key=\"logSettings\" enabled=\"true\"/><GitSettings key=\"git\" sshOptions=\"-v\"/></Preferences>");
    SettingsAccessor accessor = preferences.getSettingsAccessor();
    assertTrue(accessor.isWordWrapEnabled());
    assertFalse(accessor.isLineNumbersVisible());
    // The accessor answers the stored word wrap and line number values even though it returns no
    // text component config here.
    assertNull(accessor.getTextComponentConfig());
    // The SSH options come from the sshOptions attribute of the GitSettings element.
    assertEquals("-v", preferences.getSshSettings().getSshOptions());
    preferences.save();
    assertTrue(Files.readString(file().toPath()).contains("enabled=\"false\""));
  }

  @Test
  void compareSettingsReadNestedOrFlat() throws Exception {
    // Compare options can sit in a nested CompareOptions element or directly on MergeSettings.
    // Options not given in the flat form stay false.
    Preferences nested = openXml("<Preferences><MergeSettings key=\"defaultViewSettings\">"
        + "<CompareOptions key=\"compareSettings\" ignoreCase=\"true\"/></MergeSettings></Preferences>");
    assertTrue(nested.getDefaultViewSettings().getSettings().isIgnoreCase());
    Preferences flat = openXml("<Preferences><MergeSettings key=\"defaultViewSettings\" ignoreWhitespace=\"true\"/></Preferences>");
    assertTrue(flat.getDefaultViewSettings().getSettings().isIgnoreWhitespace());
    assertFalse(flat.getDefaultViewSettings().getSettings().isIgnoreCase());
  }

  @Test
  void dictionariesAndLayoutKeepTheirValues() throws Exception {
    // The English entry lists an official file, and that file wins over its file attribute. German
    // keeps its own path.
    Preferences preferences = openXml("<Preferences><SpellCheckSettings key=\"spellCheck\"><list key=\"dictionaries\">"
        + "<SpellDictionary name=\"German\" file=\"/home/de.dic\"/>"
        + "<SpellDictionary name=\"English\" file=\"/old/en.dic\"><strings key=\"officialFiles\"><item>/official/en.dic</item></strings></SpellDictionary>"
        + "</list></SpellCheckSettings></Preferences>");
    List<SpellDictionary> read = preferences.getSpellCheckSettings().getDictionaries();
    assertEquals(new File("/home/de.dic"), read.get(0).getFile());
    assertEquals(new File("/official/en.dic"), read.get(1).getFile());
    assertEquals(2, read.size());

    ElementRegistry registry = new ElementRegistry();
    // The registry maps the element name to the class and its factory, which deserialize needs to
    // rebuild the object.
    registry.register("LayoutSettings", LayoutSettings.class, LayoutSettings::new);
    LayoutSettings layout = new LayoutSettings();
    layout.setLayout(LayoutMode.GRID);
    SettingsFormat format = SettingsFormats.create(KEY);
    // Serializing and deserializing with the same registry and format keeps the chosen layout
    // mode.
    Persistable copy = XmlPersistence.deserialize(XmlPersistence.serialize(layout, "LayoutSettings", registry, format), registry, format, ReadOptions.defaults());
    assertEquals(LayoutMode.GRID, ((LayoutSettings) copy).getLayout());
  }
}
