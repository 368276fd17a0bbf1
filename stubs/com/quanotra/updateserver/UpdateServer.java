// Stand-in for the update server, written for this project.
package com.quanotra.updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Answers GET /latest?app=NAME with {"versionName":"..","downloadUrl":".."} from a properties
 * file of lines NAME=versionName|downloadUrl, re-read on every request; 404 for an unknown name.
 * Listens on 127.0.0.1 only.
 */
public final class UpdateServer {

    private final HttpServer server;
    private final Path releasesFile;

    private UpdateServer(HttpServer server, Path releasesFile) {
        this.server = server;
        this.releasesFile = releasesFile;
    }

    /** Starts serving on 127.0.0.1:port; port 0 picks a free one (see port()). */
    public static UpdateServer start(int port, Path releasesFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        UpdateServer updateServer = new UpdateServer(http, releasesFile);
        http.createContext("/latest", updateServer::handle);
        http.start();
        return updateServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"GET only\"}");
                return;
            }
            String app = queryParameter(exchange.getRequestURI().getRawQuery(), "app");
            String release = app == null ? null : readReleases().getProperty(app);
            int bar = release == null ? -1 : release.indexOf('|');
            if (bar < 0) {
                send(exchange, 404, "{\"error\":\"unknown app\"}");
                return;
            }
            send(exchange, 200, "{\"versionName\":\"" + json(release.substring(0, bar).trim())
                    + "\",\"downloadUrl\":\"" + json(release.substring(bar + 1).trim()) + "\"}");
        } catch (IOException | RuntimeException ex) {
            send(exchange, 500, "{\"error\":\"" + json(String.valueOf(ex)) + "\"}");
        } finally {
            exchange.close();
        }
    }

    private Properties readReleases() throws IOException {
        Properties releases = new Properties();
        try (Reader reader = Files.newBufferedReader(releasesFile, StandardCharsets.UTF_8)) {
            releases.load(reader);
        }
        return releases;
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String json(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Usage: UpdateServer [port, default 8765] [releases file, default stubs/updateserver/releases.properties] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/updateserver/releases.properties");
        UpdateServer server = start(port, file);
        System.out.println("Update server on http://127.0.0.1:" + server.port() + "/latest, data " + file.toAbsolutePath());
    }
}
