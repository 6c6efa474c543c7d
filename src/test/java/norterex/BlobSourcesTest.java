/*
 * Tests three pieces around blob sources. LazyFileLoader opens either the plain file or the source
 * from its factory, depending on what its attribute lookup returns. OrCondition reports cancelled
 * once its monitor does or once the mapper finds a name. CompareSpec's factory methods fill only
 * the sides they name.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlobSourcesTest {

  @TempDir
  Path dir;

  @Test
  void lazyFileLoaderOpensTheFileOrTheConvertingSource() throws Exception {
    File file = Files.writeString(dir.resolve("a.txt"), "text").toFile();
    // An anonymous entry whose getFile points at the temporary file; it is passed as both of the
    // loader's first two arguments.
    FileEntry entry = new EmptyFileEntry(RepoPath.parse("a.txt"), FileType.FILE) {
      @Override
      public File getFile() {
        return file;
      }
    };
    BlobSource converted = new WrappedSource(new FileSource(file));
    // The factory ignores its arguments and always returns converted, so assertSame shows whether
    // the loader used it.
    BlobSourceFactory factory = (path, f, charset) -> converted;
    // A lookup with no charset makes open return a plain FileSource, and the TRUE type and false
    // binary flag are read back from the triple.
    LazyFileLoader plain = new LazyFileLoader(entry, entry, factory, entry.getPath(), path -> new ValueTriple(Tristate.TRUE, null, false));
    assertInstanceOf(FileSource.class, plain.open());
    assertSame(Tristate.TRUE, plain.getType());
    assertFalse(plain.isBinary());
    // A charset in the triple makes open use the factory's converting source.
    LazyFileLoader withCharset = new LazyFileLoader(entry, entry, factory, entry.getPath(), path -> new ValueTriple(null, "UTF-16", true));
    assertSame(converted, withCharset.open());
  }

  @Test
  void orConditionCancelsOnceTheMapperKnowsAName() {
    AtomicReference<String> name = new AtomicReference<>();
    // lookupName returns whatever name currently holds, so the test can change the answer between
    // checks.
    PathMapper mapper = new PathMapper() {
      @Override
      public String lookupName(RepoPath path) {
        return name.get();
      }

      @Override
      public boolean isCancelled() {
        return false;
      }
    };
    OrCondition condition = new OrCondition(CancelMonitor.NONE, mapper, RepoPath.parse("a"));
    assertFalse(condition.isCancelled());
    // The condition asks the mapper again on each call, so it turns cancelled once a name is
    // known.
    name.set("a");
    assertTrue(condition.isCancelled());
    // A monitor that reports cancelled is enough, even for RepoPath.EMPTY with no name.
    assertTrue(new OrCondition(() -> true, mapper, RepoPath.EMPTY).isCancelled());
  }

  @Test
  void compareSpecFactoriesFillTheirOwnForm() {
    File file = new File("x");
    // fromFile fills only the first side, and toFile fills the second.
    assertInstanceOf(FileSource.class, CompareSpec.fromFile(file).getFirst());
    assertNull(CompareSpec.fromFile(file).getSecond());
    assertInstanceOf(FileSource.class, CompareSpec.toFile(file).getSecond());
    RevisionRef a = new RevisionRef("main");
    RevisionRef b = new RevisionRef("topic");
    // fromRefs keeps the refs and leaves the first source null.
    CompareSpec refs = CompareSpec.fromRefs(a, b, new RevisionRange(a, b), null);
    assertSame(b, refs.getSecondRef());
    assertNull(refs.getFirst());
  }
}
