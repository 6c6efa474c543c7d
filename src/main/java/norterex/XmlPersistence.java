/*
 * Converts Persistable objects to and from DOM documents and the files holding them. serialize
 * writes a value into a named root through a Writer, while deserialize and readInto read a top
 * element back through a Reader. Each nested object gets a fresh Writer or Reader on its own
 * element, so state is written and read recursively. The ElementRegistry maps between element
 * names, factories and classes. When reading, an unknown element is reported to the SettingsFormat
 * and skipped instead of failing the whole read.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The XML form of the settings files. An object is an element named by its registered type, with
 * its key as the "key" attribute; its strings and booleans are attributes, and string sets and
 * object lists are "strings" and "list" elements holding their items.
 */
public final class XmlPersistence {

  /**
   * Names the field of its parent that a child element holds; it is set on nested object elements
   * and on list and strings containers.
   */
  private static final String KEY = "key";

  private XmlPersistence() {
  }

  /**
   * The root is named rootName, not by a registered type, and has no key attribute; the value's
   * state becomes its attributes and children.
   */
  public static Document serialize(Persistable value, String rootName, ElementRegistry registry, SettingsFormat format) throws SettingsException {
    Document document = newDocument();
    Element root = document.createElement(rootName);
    document.appendChild(root);
    value.writeState(new Writer(root, registry, format));
    return document;
  }

  /**
   * The top element's tag name chooses the factory; an ignored or unknown top element throws, and
   * an unknown one is first reported to the format.
   */
  public static Persistable deserialize(Document document, ElementRegistry registry, SettingsFormat format, ReadOptions options) throws SettingsException {
    Persistable value = read(document.getDocumentElement(), registry, format);
    if (value == null) {
      throw new SettingsException("Unexpected top element " + document.getDocumentElement().getTagName());
    }
    return value;
  }

  /**
   * Reads the document's top element into target, whatever the element's name.
   */
  public static void readInto(Document document, Persistable target, ElementRegistry registry, SettingsFormat format) throws SettingsException {
    // target is filled in place, so a root written by serialize under any rootName can be read
    // back this way.
    target.readState(new Reader(document.getDocumentElement(), registry, format));
  }

  public static void writeDocument(Document document, File file, String encoding) throws IOException {
    // The file is opened, and so truncated, before the transform runs; a TransformerException is
    // rethrown as an IOException with the same message.
    try (OutputStream out = new FileOutputStream(file)) {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      // INDENT alone does not set the width, so two spaces are asked for through the indent-amount
      // property of the JDK's built-in transformer.
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      transformer.transform(new DOMSource(document), new StreamResult(out));
    } catch (TransformerException e) {
      throw new IOException(e.getMessage(), e);
    }
  }

  public static Document readDocument(File file) throws FileNotFoundException, MalformedSettingsException {
    try (InputStream in = Files.newInputStream(file.toPath())) {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setIgnoringComments(true);
      DocumentBuilder builder = factory.newDocumentBuilder();
      // DefaultHandler ignores warnings and recoverable errors and throws on fatal ones, which
      // reach the catch below as SAXException.
      builder.setErrorHandler(new DefaultHandler());
      return builder.parse(in);
    } catch (FileNotFoundException | NoSuchFileException e) {
      // Files.newInputStream reports a missing file as NoSuchFileException; both forms become a
      // FileNotFoundException holding the path, so callers can tell a missing file from a
      // malformed one.
      throw new FileNotFoundException(file.getPath());
    } catch (SAXException | IOException | ParserConfigurationException e) {
      // Any other read failure, including an IOException that does not mean a missing file, is
      // reported as malformed settings.
      throw new MalformedSettingsException("Cannot read " + file + ": " + e.getMessage(), e);
    }
  }

  private static Document newDocument() {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (ParserConfigurationException e) {
      // Rethrown unchecked so callers need not handle a configuration failure of the default
      // factory.
      throw new IllegalStateException(e);
    }
  }

  /**
   * Null for an ignored or unknown element; the latter is reported to the format.
   */
  @Nullable
  private static Persistable read(Element element, ElementRegistry registry, SettingsFormat format) throws SettingsException {
    // Only the tag name chooses the type; the key attribute is not looked at here.
    String name = element.getTagName();
    PersistableFactory factory = registry.getFactory(name);
    if (factory == null) {
      // Names the registry ignores return null without a report.
      if (!registry.isIgnored(name)) {
        format.reportProblem("Unknown element " + name + " skipped");
      }
      return null;
    }
    Persistable value = factory.create();
    // The new object reads its own attributes and children through a Reader bound to this element.
    value.readState(new Reader(element, registry, format));
    return value;
  }

  private record Writer(Element element, ElementRegistry registry, SettingsFormat format) implements StateWriter {

    /**
     * Creates a keyed container, used for "list" and "strings", and appends it at once.
     */
    private Element child(String tag, String key) {
      Element child = element.getOwnerDocument().createElement(tag);
      child.setAttribute(KEY, key);
      element.appendChild(child);
      return child;
    }

    /**
     * Builds the element for a value, named by its registered class and filled by a nested Writer,
     * but does not append it. The callers attach it and decide whether it gets a key, and a class
     * with no registered name throws.
     */
    private Element objectElement(Persistable value) throws SettingsException {
      String name = registry.getName(value.getClass());
      if (name == null) {
        throw new SettingsException("No element name for " + value.getClass().getName());
      }
      Element child = element.getOwnerDocument().createElement(name);
      value.writeState(new Writer(child, registry, format));
      return child;
    }

    @Override
    public void writeObject(String key, @Nullable Persistable value) throws SettingsException {
      // A null value writes nothing, so on reading the key is absent and readObject returns its
      // default.
      if (value != null) {
        Element child = objectElement(value);
        child.setAttribute(KEY, key);
        element.appendChild(child);
      }
    }

    @Override
    public void writeObjects(String key, List<? extends Persistable> values) throws SettingsException {
      // The list element is written even for an empty list, and the objects inside it carry no key
      // attribute.
      Element list = child("list", key);
      for (Persistable value : values) {
        list.appendChild(objectElement(value));
      }
    }

    @Override
    public void writeString(String key, @Nullable String value) {
      // A null string writes no attribute, so readString later returns its default.
      if (value != null) {
        element.setAttribute(key, value);
      }
    }

    @Override
    public void writeBoolean(String key, boolean value) {
      // Stored as "true" or "false".
      element.setAttribute(key, String.valueOf(value));
    }

    @Override
    public void writeOptionalBoolean(String key, @Nullable Boolean value) {
      if (value != null) {
        writeBoolean(key, value);
      }
    }

    @Override
    public void writeSet(String key, Collection<?> values) {
      Element set = child("strings", key);
      for (Object value : values) {
        // Each value is written through String.valueOf, so an Integer 3 becomes "3" and comes back
        // from readSet as the string "3".
        set.appendChild(element.getOwnerDocument().createElement("item")).setTextContent(String.valueOf(value));
      }
    }

    @Override
    public SettingsFormat getFormat() {
      return format;
    }
  }

  private record Reader(Element element, ElementRegistry registry, SettingsFormat format) implements StateReader {

    @Nullable
    private Element child(String key, @Nullable String tag) {
      // Scans direct children only and returns the first element whose key matches and, when tag
      // is given, whose tag name matches as well.
      for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
        if (node instanceof Element child && key.equals(child.getAttribute(KEY)) && (tag == null || tag.equals(child.getTagName()))) {
          return child;
        }
      }
      return null;
    }

    @Override
    @Nullable
    public Persistable readObject(String key, @Nullable Persistable defaultValue) throws SettingsException {
      Element child = child(key, null);
      Persistable value = child == null ? null : read(child, registry, format);
      // A missing, ignored or unknown child all give defaultValue.
      return value == null ? defaultValue : value;
    }

    @Override
    public void readObjects(String key, List target) throws SettingsException {
      Element list = child(key, "list");
      // With no matching list, node starts as null and target is left unchanged; found items are
      // appended without clearing target first.
      for (Node node = list == null ? null : list.getFirstChild(); node != null; node = node.getNextSibling()) {
        // The Element check skips the whitespace text nodes that indented files contain.
        if (node instanceof Element item) {
          Persistable value = read(item, registry, format);
          // An object of a type that is only read, never written, is read past.
          if (value != null && registry.getName(value.getClass()) != null) {
            target.add(value);
          }
        }
      }
    }

    @Override
    @Nullable
    public String readString(String key, @Nullable String defaultValue) {
      // hasAttribute tells absent from empty, so an attribute written as "" reads back as "" and
      // not as the default.
      return element.hasAttribute(key) ? element.getAttribute(key) : defaultValue;
    }

    @Override
    public boolean readBoolean(String key, boolean defaultValue) {
      // parseBoolean ignores case and reads anything except "true" as false, so "yes" gives false
      // and not the default.
      return element.hasAttribute(key) ? Boolean.parseBoolean(element.getAttribute(key)) : defaultValue;
    }

    @Override
    @Nullable
    public Boolean readOptionalBoolean(String key, @Nullable Boolean defaultValue) {
      // A present attribute is read the same way as in readBoolean, so "yes" gives FALSE.
      return element.hasAttribute(key) ? Boolean.valueOf(element.getAttribute(key)) : defaultValue;
    }

    @Override
    public void readSet(String key, Collection target) {
      // A missing "strings" element leaves target unchanged.
      Element set = child(key, "strings");
      for (Node node = set == null ? null : set.getFirstChild(); node != null; node = node.getNextSibling()) {
        if (node instanceof Element item) {
          // Each item comes back as its text, a String, whatever type was written.
          target.add(item.getTextContent());
        }
      }
    }

    @Override
    public SettingsFormat getFormat() {
      return format;
    }
  }
}
