// Stand-in for the product's update server: a small working replacement that serves, from a folder,
// the version information and files the upgrade check asks for. It accepts no licence key.
package updateserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves on this machine's loopback address, at the port of the "upgrade.server.port" setting:
 * GET /version (the folder's version.properties: version, build, files, title, summary, date),
 * GET /fetch?build=..&key=.. (whether the fetch may go ahead: the local build is identical or
 * more recent, the folder holds a "delayed" marker, or else the licence does not cover it) and
 * GET /files/NAME (a file of the folder).
 * Run it with: java -Dupgrade.server.port=8321 updateserver.UpdateServer FOLDER
 */
public final class UpdateServer {

  private final HttpServer server;

  private UpdateServer(File folder, int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/version", exchange -> send(exchange, read(new File(folder, "version.properties"))));
    server.createContext("/fetch", exchange -> send(exchange, fetch(folder, query(exchange)).getBytes(StandardCharsets.UTF_8)));
    server.createContext("/files/", exchange -> {
      File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
      send(exchange, file.getParentFile().equals(folder) ? read(file) : null);
    });
  }

  public static UpdateServer start(File folder, int port) throws IOException {
    UpdateServer updateServer = new UpdateServer(folder, port);
    updateServer.server.start();
    return updateServer;
  }

  public static void main(String[] args) throws IOException {
    UpdateServer server = start(new File(args[0]), Integer.getInteger("upgrade.server.port", 8321));
    System.out.println("Update server at " + server.getUrl());
  }

  public String getUrl() {
    return "http://localhost:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private static String fetch(File folder, Map<String, String> query) throws IOException {
    Properties version = new Properties();
    try (InputStream in = Files.newInputStream(new File(folder, "version.properties").toPath())) {
      version.load(in);
    }
    int build = Integer.parseInt(version.getProperty("build").trim());
    int local = Integer.parseInt(query.getOrDefault("build", "0"));
    if (local == build) {
      return "status=LOCAL_BUILD_IDENTICAL\n";
    }
    if (local > build) {
      return "status=LOCAL_BUILD_MORE_RECENT\n";
    }
    if (new File(folder, "delayed").exists()) {
      return "status=FETCH_DELAYED\nmessage=The update server is busy.\n";
    }
    return "status=UPGRADE_NOT_COVERED_BY_LICENSE\nmessage=Version " + version.getProperty("version") + " (build " + build
        + ") is not covered by your licence.\nfreeMessage=This update server accepts no licence key.\n";
  }

  private static byte[] read(File file) throws IOException {
    return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
  }

  private static Map<String, String> query(HttpExchange exchange) {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return query;
  }

  private static void send(HttpExchange exchange, byte[] body) throws IOException {
    exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
    if (body != null) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
    exchange.close();
  }
}
