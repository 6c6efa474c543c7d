/*
 * Talks to an update server over HTTP GET and reads each answer as Java properties. check asks for
 * the newest build and reports through an UpgradeResultHandler. fetch asks whether a fetch is
 * allowed, then streams each listed file into downloadDir while reporting to an UpgradeListener,
 * and stops early on cancel or on an I/O error. install unpacks a fetched zip into the installDir
 * that the last fetch call stored, so fetch must run before install. setUpdateInfo must supply the
 * file list before fetch, which reads it.
 */
package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Asks an update server for a newer version, fetches its files into the download folder and
 * installs them into the install folder. The server decides whether the licence covers a fetch.
 */
public final class Upgrader {

  private static final AppLogger LOG = Logs.getLogger("norterex.upgrade");

  private final String productId;
  private final int localBuild;
  private final File downloadDir;
  private final String updateServer;
  /**
   * Set through setUpdateInfo; fetch takes its file names and the date passed to shouldFetch from
   * it.
   */
  private Downloads updateInfo;
  /**
   * Stored by fetch and used by install, so install writes into the folder given to the most
   * recent fetch.
   */
  private File installDir;

  public Upgrader(String productId, int localBuild, File downloadDir, String updateServer) {
    this.productId = productId;
    this.localBuild = localBuild;
    this.downloadDir = downloadDir;
    this.updateServer = updateServer;
  }

  public void setUpdateInfo(Downloads updateInfo) {
    this.updateInfo = updateInfo;
  }

  /**
   * Asks the server for its newest version and tells handler what it answered.
   */
  static void check(String updateServer, String productId, int localBuild, UpgradeResultHandler handler) {
    try {
      // The server answers in key=value lines; the local build travels as a query parameter.
      Properties answer = properties(get(updateServer, "version?product=" + encode(productId) + "&build=" + localBuild));
      String version = answer.getProperty("version");
      String build = answer.getProperty("build");
      // A missing version or build ends the check with onError alone: neither onNoUpgrade nor
      // onUpgradeAvailable is called.
      if (version == null || build == null) {
        handler.onError(new UpgradeError("The update server named no version."));
        return;
      }
      // The date is milliseconds since the epoch and defaults to 0; a bad date raises
      // NumberFormatException before any release info is sent.
      Date date = new Date(Long.parseLong(answer.getProperty("date", "0")));
      handler.onReleaseInfo(new ReleaseInfo(version, date, null, answer.getProperty("title", version), answer.getProperty("summary", "")));
      // An upgrade needs a strictly newer build: with a local build of 120, a server build of "
      // 121" gives onUpgradeAvailable, while 120 or 119 gives onNoUpgrade.
      if (Integer.parseInt(build.trim()) > localBuild) {
        handler.onUpgradeAvailable(new RemoteVersion(version, Integer.parseInt(build.trim()), new Downloads(files(answer), date)));
      } else {
        handler.onNoUpgrade();
      }
    } catch (IOException e) {
      // HTTP errors arrive here too, because open turns any response code other than 200 into an
      // IOException.
      handler.onIoError("The update server could not be reached: " + e.getMessage(), e);
    } catch (NumberFormatException e) {
      handler.onError(new UpgradeError("The update server named no valid build or date: " + e.getMessage()));
    }
  }

  /**
   * Asks the server whether the licence covers the fetch, then fetches each file the listener
   * wants; with install, the listener installs what was fetched.
   */
  public void fetch(boolean install, String licenseKey, File installDir, UpgradeListener listener, ValueSink cancelSink) {
    this.installDir = installDir;
    Properties answer;
    UpgradeStatus status;
    try {
      // A null licence key is sent as an empty value rather than failing.
      answer = properties(get(updateServer, "fetch?product=" + encode(productId) + "&build=" + localBuild + "&key=" + encode(Html.nullToEmpty(licenseKey))));
      // A missing status becomes "", which valueOf rejects with IllegalArgumentException; an
      // unknown name fails the same way, and both are reported as FETCH_INITIALIZATION_FAILED.
      status = UpgradeStatus.valueOf(answer.getProperty("status", "").trim());
    } catch (IOException | IllegalArgumentException e) {
      listener.onStatus(UpgradeStatus.FETCH_INITIALIZATION_FAILED, "The update server could not be asked: " + e.getMessage(), "");
      return;
    }
    if (status != UpgradeStatus.OK) {
      // The server's message property is used, or the status name when the server gives none.
      listener.onStatus(status, answer.getProperty("message", status.name()), answer.getProperty("freeMessage", ""));
      return;
    }
    List<String> files = updateInfo.files();
    listener.onStarted("Fetching", files.size());
    // Cancel is checked only between files, so a file already being downloaded is finished before
    // the loop stops.
    for (int i = 0; i < files.size() && cancelSink.get() == null; i++) {
      String name = files.get(i);
      // Files the listener declines are skipped, but the index i still counts them, so fileIndex
      // stays the position in the full list.
      if (!listener.shouldFetch(name, updateInfo.date())) {
        continue;
      }
      File target = new File(downloadDir, name);
      HttpURLConnection connection;
      // The connection is assigned inside the resource expression so the loop can read its content
      // length.
      try (InputStream in = (connection = open(updateServer, "files/" + encode(name))).getInputStream(); OutputStream out = new FileOutputStream(target)) {
        byte[] buffer = new byte[8192];
        int total = 0;
        for (int n; (n = in.read(buffer)) >= 0; ) {
          out.write(buffer, 0, n);
          total += n;
          // The total is the length the server gives, or what was read where it gives none.
          listener.onProgress("Fetching " + name, total, Math.max(connection.getContentLength(), Math.max(total, 1)));
        }
      } catch (IOException e) {
        // The first failing file ends the whole fetch; files later in the list are not tried.
        listener.onStatus(UpgradeStatus.FETCH_DELAYED, e.getMessage(), "");
        return;
      }
      listener.onFetched(target.getPath(), updateServer + "/files/" + name, i, install);
    }
  }

  /**
   * True unless the file was fetched already, after date.
   */
  public boolean shouldFetch(String file, Date date) {
    File fetched = new File(downloadDir, file);
    // For example, a file last modified at 1000 ms against a date of 2000 ms is fetched again; a
    // missing file is always fetched.
    return !fetched.isFile() || fetched.lastModified() < date.getTime();
  }

  /**
   * Unpacks a fetched zip file into the install folder; false for any other file, which then needs
   * a manual upgrade.
   */
  public boolean install(String file, String url, int fileIndex, MessageSink messages) {
    if (!file.endsWith(".zip")) {
      return false;
    }
    messages.onMessage("Installing " + new File(file).getName());
    try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(new File(file).toPath()))) {
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
        // The canonical path resolves ".." parts, so an entry such as "../x" points outside
        // installDir, and the check below is given false.
        File target = new File(installDir, entry.getName()).getCanonicalFile();
        Checks.check(target.toPath().startsWith(installDir.getCanonicalFile().toPath()));
        if (entry.isDirectory()) {
          target.mkdirs();
        } else {
          target.getParentFile().mkdirs();
          // Files.copy reads the zip stream only up to the end of the current entry, so the next
          // getNextEntry call continues with the following one.
          Files.copy(zip, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
      }
      return true;
    } catch (IOException e) {
      // Entries unpacked before the failure remain in installDir; the caller only learns false.
      LOG.warn("Cannot install " + file, e);
      return false;
    }
  }

  private static HttpURLConnection open(String server, String path) throws IOException {
    // A null proxy setting means a direct connection; the handler only logs each address at debug
    // level.
    HttpURLConnection connection = (HttpURLConnection) UpgradeSettings.openConnection(URI.create(server + "/" + path).toURL(), null, url -> LOG.debug("Connecting to " + url));
    // A response code other than 200 becomes an IOException, so both check and fetch report it as
    // a connection failure.
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
      throw new IOException("HTTP " + connection.getResponseCode() + " from " + server);
    }
    return connection;
  }

  private static String get(String server, String path) throws IOException {
    try (InputStream in = open(server, path).getInputStream()) {
      // The whole body is read into memory and decoded as UTF-8.
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static Properties properties(String text) throws IOException {
    Properties properties = new Properties();
    properties.load(new StringReader(text));
    return properties;
  }

  private static List<String> files(Properties answer) {
    // A comma-separated list, with names trimmed and empty ones dropped: "a.zip, ,b.zip" gives
    // [a.zip, b.zip], and a missing property gives an empty list.
    return Arrays.stream(answer.getProperty("files", "").split(",")).map(String::trim).filter(name -> !name.isEmpty()).toList();
  }

  private static String encode(String value) {
    // Form-encodes the value so spaces and reserved characters survive as query or path parts.
    return URLEncoder.encode(value, StandardCharsets.UTF_8);
  }
}
