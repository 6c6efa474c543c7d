/*
 * Tests the upgrade dialog against a local update server that serves version.properties from the
 * temporary folder. The cases are licence refusal, up-to-date builds, unusable answers,
 * unreachable servers with retry, installing fetched files, and the licence server ping. Each
 * dialog test runs the real modal dialog while a timer polls for its finished status page. The
 * poll records the status text shown and answers with the next scripted step.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpServer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import updateserver.UpdateServer;

class UpgradeTest {

  @TempDir
  Path dir;
  private Display display;
  private UpdateServer server;
  private final List<String> shown = new ArrayList<>();

  @BeforeEach
  void setUp() throws Exception {
    display = new Display();
    // Names build 2100 and one zip; tests compare local builds 2000 and 2100 against it.
    Files.writeString(dir.resolve("version.properties"), "version=2.1\nbuild=2100\nfiles=norterex-2.1.zip\ntitle=Version 2.1\n");
    // Port 0 makes the server pick a free port, which getUrl then reports.
    server = UpdateServer.start(dir.toFile(), 0);
  }

  @AfterEach
  void tearDown() {
    server.stop();
    display.dispose();
  }

  /**
   * Each dialog gets a new shell and installs into an install folder under the temporary folder,
   * with the temporary folder as its second location.
   */
  private UpgradeDialog dialog(int localBuild, String serverUrl) {
    return new UpgradeDialog(new Shell(display), new UpgradeDialog.Context("norterex", localBuild, serverUrl, new UpgradeDialog.License(null)),
        dir.resolve("install").toFile(), dir.toFile());
  }

  /**
   * Opens the dialog; each time it shows its status page, the next step reads and answers it.
   */
  private void run(UpgradeDialog dialog, List<Consumer<UpgradeDialog>> steps) {
    int[] step = {0};
    // Held in an array so the lambda can schedule itself again.
    Runnable[] poll = new Runnable[1];
    // Runs every 50 ms. When the status page is visible, the state is done and steps remain, it
    // records status, details and whether Retry shows, then runs the next step. It stops once the
    // shell is disposed.
    poll[0] = () -> {
      if (dialog.shell.isDisposed()) {
        return;
      }
      if (dialog.statusPage.isVisible() && dialog.getState() == UpgradeDialog.STATE_DONE && step[0] < steps.size()) {
        shown.add(dialog.statusLabel.getText() + " | " + dialog.detailsText.getText() + (SwtTesting.button(dialog.shell, "Retry").getVisible() ? " | retry" : ""));
        steps.get(step[0]++).accept(dialog);
      }
      display.timerExec(50, poll[0]);
    };
    display.timerExec(50, poll[0]);
    // Blocks in the dialog's own loop, during which the timer keeps firing.
    dialog.open();
  }


  @Test
  void aRunWithoutLicenceEndsAtNotCovered() {
    // Local build 2000 without a licence key ends at the not-covered status, and Close ends the
    // run.
    run(dialog(2000, server.getUrl()), List.of(d -> SwtTesting.press(d.shell, "Close")));
    assertEquals(List.of("Version 2.1 (build 2100) is not covered by your licence. | This update server accepts no licence key."), shown);
  }

  @Test
  void upToDateAndIdenticalBuilds() {
    run(dialog(2100, server.getUrl()), List.of(d -> SwtTesting.press(d.shell, "Close")));
    assertEquals(List.of("You are using the newest version. | "), shown);
    UpgradeDialog identical = dialog(2100, server.getUrl());
    // With a preset remote version and no steps, the dialog must close by itself, so open returns.
    identical.remoteVersion = new RemoteVersion("2.2", 2200, new Downloads(List.of(), new java.util.Date()));
    run(identical, List.of());
    assertTrue(identical.shell.isDisposed());
  }

  @Test
  void anAnswerThatCannotBeUsedFailsTheCheck() throws Exception {
    // A build that is not a number fails the check with the parse message, and Retry is shown.
    Files.writeString(dir.resolve("version.properties"), "version=2.1\nbuild=soon\n");
    run(dialog(2000, server.getUrl()), List.of(d -> SwtTesting.press(d.shell, "Cancel")));
    assertEquals(List.of("The update server named no valid build or date: For input string: \"soon\" |  | retry"), shown);
  }

  @Test
  void ioErrorsOfferRetryAndDelaysAreReported() throws Exception {
    int port;
    // Takes a free port and releases it at once, so the first check cannot connect.
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    Files.createFile(dir.resolve("delayed"));
    UpdateServer[] late = new UpdateServer[1];
    // The first answer starts a server on that port and retries. The second answer sees that the
    // files could not be fetched and cancels.
    run(dialog(2000, "http://localhost:" + port), List.of(d -> {
      try {
        late[0] = UpdateServer.start(dir.toFile(), port);
      } catch (Exception e) {
        throw new AssertionError(e);
      }
      SwtTesting.press(d.shell, "Retry");
    }, d -> SwtTesting.press(d.shell, "Cancel")));
    late[0].stop();
    assertTrue(shown.get(0).startsWith("The update server could not be reached: ") && shown.get(0).endsWith("| retry"), shown.get(0));
    assertEquals("Not all files could be fetched. |  | retry", shown.get(1));
  }

  @Test
  void fetchedFilesAreInstalledOrNeedAManualUpgrade() throws Exception {
    UpgradeDialog dialog = dialog(2000, server.getUrl());
    // An upgrader for local build 2000 working in the temporary folder.
    dialog.upgrader = new Upgrader("norterex", 2000, dir.toFile(), server.getUrl());
    File zip = dir.resolve("norterex-2.1.zip").toFile();
    // A zip with a single entry lib/app.txt containing new.
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry("lib/app.txt"));
      out.write("new".getBytes(StandardCharsets.UTF_8));
    }
    dialog.upgrader.fetch(false, null, dialog.installDir, new UpgradeCallback(new UpgradeCheckTask(dialog)), new ValueSink());
    UpgradeCallback callback = new UpgradeCallback(new UpgradeCheckTask(dialog));
    // Reporting the zip as fetched must extract its entry into the install folder and show the
    // installed status.
    callback.onFetched(zip.getPath(), "url", 0, true);
    assertEquals("new", Files.readString(dir.resolve("install/lib/app.txt")));
    assertEquals("The new version has been installed.", dialog.statusLabel.getText());
    // Reporting a file that is not a zip must lead to the manual upgrade status, without Retry.
    callback.onFetched(dir.resolve("version.properties").toString(), "url", 0, true);
    assertTrue(dialog.statusLabel.getText().startsWith("A manual upgrade is required to version "));
    assertFalse(SwtTesting.button(dialog.shell, "Retry").getVisible());
    // A file that is not there locally should be fetched. The zip already present, with the epoch
    // as its remote date, should not.
    assertTrue(dialog.upgrader.shouldFetch("missing.zip", new java.util.Date()));
    assertFalse(dialog.upgrader.shouldFetch("norterex-2.1.zip", new java.util.Date(0)));
  }

  @Test
  void pingExpandsPlaceholdersAndSendsGetOrPost() throws Exception {
    List<String> received = new ArrayList<>();
    HttpServer ping = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    ping.createContext("/", exchange -> {
      received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes()));
      exchange.sendResponseHeaders(200, 2);
      exchange.getResponseBody().write("ok".getBytes());
      exchange.close();
    });
    ping.start();
    // prop. reads a system property and env. an environment variable; any other name is unknown.
    String url = "http://localhost:" + ping.getAddress().getPort() + "/ping?u=${prop.ping.user}&h=${env.NO_SUCH_VARIABLE}&x=${other}";
    List<java.net.URL> connections = new ArrayList<>();
    // The space and ampersand show form encoding in the request: a+b%26c.
    System.setProperty("ping.user", "a b&c");
    try {
      System.setProperty("license.serverPing.url", url);
      // Expected in turn: a GET with the query, a POST carrying the query as its body, and a POST
      // to /beat with an empty body. The lower-case put and the cleared URL must send nothing,
      // which leaves three connections.
      ServerPinger.create().ping(new ProxySettings(), connections::add);
      System.setProperty("license.serverPing.method", "POST");
      ServerPinger.create().ping(new ProxySettings(), connections::add);
      System.setProperty("license.serverPing.url", "http://localhost:" + ping.getAddress().getPort() + "/beat");
      ServerPinger.create().ping(new ProxySettings(), connections::add);
      System.setProperty("license.serverPing.method", "put");
      ServerPinger.create().ping(new ProxySettings(), connections::add);
      System.clearProperty("license.serverPing.url");
      ServerPinger.create().ping(new ProxySettings(), connections::add);
    } finally {
      System.clearProperty("license.serverPing.url");
      System.clearProperty("license.serverPing.method");
      ping.stop(0);
    }
    assertEquals(List.of("GET /ping?u=a+b%26c&h=&x=%3F ", "POST /ping u=a+b%26c&h=&x=%3F", "POST /beat "), received);
    assertEquals(3, connections.size());
    // An unknown placeholder becomes an encoded question mark.
    assertEquals("%3F", new PingUrlResolver(null).apply("unknown"));
  }
}
