/*
 * Checks that BlobIdComputer gives the blob ids git would, both for plain hashing and when line
 * endings or keywords are converted. Each test works in a fresh repository in a temporary folder.
 * setUp stores an LF-only blob to act as the earlier stored version. Expected ids come from JGit's
 * ObjectInserter.Formatter, which hashes content without storing it. convert passes a stored id, a
 * Tristate attribute, the constructor's boolean flag and a keyword flag through to
 * hashWithConversion.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.Repository;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlobIdComputerTest {

  @TempDir
  Path dir;
  private Repository repository;
  /**
   * Id of a stored blob without CRs, used as the earlier version in most conversions.
   */
  private ObjectId noCr;

  @BeforeEach
  void setUp() throws Exception {
    repository = Git.init().setDirectory(dir.toFile()).call().getRepository();
    noCr = stored(bytes("stored\n"));
  }

  @AfterEach
  void tearDown() {
    repository.close();
  }

  private File file(String name, byte[] content) throws Exception {
    return Files.write(dir.resolve(name), content).toFile();
  }

  private static ObjectId idOf(byte[] content) {
    // Formatter hashes the blob header and content without writing anything, so expected ids need
    // no repository.
    return new ObjectInserter.Formatter().idFor(Constants.OBJ_BLOB, content);
  }

  private static byte[] bytes(String text) {
    return text.getBytes(StandardCharsets.UTF_8);
  }

  private ObjectId stored(byte[] content) throws Exception {
    try (ObjectInserter inserter = repository.newObjectInserter()) {
      ObjectId id = inserter.insert(Constants.OBJ_BLOB, content);
      // The blob is flushed so the computer can read it back from the repository when it looks at
      // the stored version.
      inserter.flush();
      return id;
    }
  }

  private ObjectId convert(File file, ObjectId stored, Tristate attribute, boolean clean, boolean keywords) {
    return new BlobIdComputer(repository, clean).hashWithConversion(new FileSource(file), stored, attribute, keywords, CancelMonitor.NONE);
  }

  @Test
  void hashObjectGivesTheIdGitGives() throws Exception {
    byte[] content = bytes("hello\r\nworld\n");
    // The raw content id must match git's for CRLF text and for an empty file alike.
    assertEquals(idOf(content), new BlobIdComputer(repository, true).hashObject(new FileSource(file("a.txt", content)), CancelMonitor.NONE));
    assertEquals(idOf(new byte[0]), new BlobIdComputer(repository, true).hashObject(new FileSource(file("empty", new byte[0])), CancelMonitor.NONE));
  }

  @Test
  void crlfIsConvertedOnlyWhenAttributeOrCleanAsks() throws Exception {
    File file = file("a.txt", bytes("one\r\ntwo\r\n"));
    ObjectId lf = idOf(bytes("one\ntwo\n"));
    ObjectId raw = idOf(bytes("one\r\ntwo\r\n"));
    // With no attribute the constructor flag decides; TRUE converts even when the flag is false,
    // and FALSE keeps CRLF even when it is true.
    assertEquals(lf, convert(file, noCr, null, true, false));
    assertEquals(raw, convert(file, noCr, null, false, false));
    assertEquals(lf, convert(file, noCr, Tristate.TRUE, false, false));
    assertEquals(raw, convert(file, noCr, Tristate.FALSE, true, false));
  }

  @Test
  void binaryContentAndStoredCrStayUnlessForced() throws Exception {
    byte[] binary = bytes("a\r\nb\0c\r\n");
    File binaryFile = file("b.bin", binary);
    // A NUL byte marks the content as binary, which stays unconverted with no attribute; TRUE
    // still converts it.
    assertEquals(idOf(binary), convert(binaryFile, noCr, null, true, false));
    assertEquals(idOf(bytes("a\nb\0c\n")), convert(binaryFile, noCr, Tristate.TRUE, true, false));

    File text = file("c.txt", bytes("x\r\ny\r\n"));
    ObjectId storedWithCr = stored(bytes("x\r\n"));
    // A stored version that has a CR keeps the file's CRLF when the attribute is null, while TRUE
    // still converts it. A stored version without CR converts as usual.
    assertEquals(idOf(bytes("x\r\ny\r\n")), convert(text, storedWithCr, null, true, false));
    assertEquals(idOf(bytes("x\ny\n")), convert(text, storedWithCr, Tristate.TRUE, true, false));
    assertEquals(idOf(bytes("x\ny\n")), convert(text, stored(bytes("x\n")), null, true, false));
  }

  @Test
  void keywordsAreCollapsed() throws Exception {
    // A closed "$Id: ... $" collapses to "$Id$", while an unclosed "$Id:" stays as it is.
    assertEquals(idOf(bytes("v $Id$ end\n")), convert(file("k.txt", bytes("v $Id: 1.2 2026 $ end\n")), noCr, Tristate.FALSE, false, true));
    // Keyword collapsing and CRLF conversion apply together.
    assertEquals(idOf(bytes("$Id$\nrest\n")), convert(file("l.txt", bytes("$Id: x $\r\nrest\r\n")), noCr, null, true, true));
    assertEquals(idOf(bytes("$Id: open\n")), convert(file("m.txt", bytes("$Id: open\n")), noCr, Tristate.FALSE, false, true));
    // ident -text: line ends stay; only "$Id:" closed on its own line collapses (as git hash-object)
    String other = "cost $Idle $5 a day\r\n$Id: open\r\nb$\r\n";
    // "$Idle" is no keyword, and "$Id: open" has no closing "$" on its own line, so only the first
    // line's keyword changes.
    assertEquals(idOf(bytes("a $Id$\r\n" + other)), convert(file("n.txt", bytes("a $Id: x $\r\n" + other)), noCr, Tristate.FALSE, true, true));
  }

  @Test
  void largeContentStreamsToTheSameIdAsInMemory() throws Exception {
    StringBuilder crlf = new StringBuilder();
    StringBuilder lf = new StringBuilder();
    // Appends numbered lines until the CRLF text passes 70,000 bytes, building an LF twin
    // alongside, so large content must hash the same as small content.
    for (int i = 0; crlf.length() <= 70_000; i++) {
      crlf.append("line ").append(i).append("\r\n");
      lf.append("line ").append(i).append('\n');
    }
    assertEquals(idOf(bytes(lf.toString())), convert(file("big.txt", bytes(crlf.toString())), noCr, null, true, false));
    // A leading NUL makes the content binary: with no attribute it hashes unchanged, and with TRUE
    // its line endings are converted, so the id differs.
    byte[] binary = bytes(crlf.insert(0, "\0").toString());
    assertEquals(idOf(binary), convert(file("big.bin", binary), noCr, null, true, false));
    assertNotEquals(idOf(binary), convert(file("big2.bin", binary), noCr, Tristate.TRUE, true, false));
  }
}
