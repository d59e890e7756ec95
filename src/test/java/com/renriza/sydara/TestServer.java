package com.renriza.sydara;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import studentserver.StudentServer;

/**
 * Test helper: runs the replacement student server (stubs/server, studentserver.StudentServer) in the
 * test's own JVM on a free loopback port and points the app at it (System property "sydara.server",
 * read by HttpClient.server()).
 *
 * <pre>
 *   private TestServer server;
 *   &#64;Before public void startServer() throws IOException { server = TestServer.start(); }
 *   &#64;After  public void stopServer() { server.stop(); }
 * </pre>
 *
 * API:
 * - {@code TestServer.start()}: starts on a fresh temp copy of stubs/data (so a test may change its copy
 *   through {@link #dataDir()} before the first request that reads it: the server reads its catalogue
 *   files on every request, so edits apply at once).
 * - {@code url()}: "http://127.0.0.1:PORT" (also in System property "sydara.server" while it runs).
 * - {@code dataDir()}: the folder it serves.
 * - {@code code(phone)}: the last SMS code the server issued for that phone (sendVerificationCode), or null.
 * - {@code get(pathAndQuery)}: a GET on the server, e.g. get("/student/checkDownloadAuth?mobileId=x&sid=&id=1"),
 *   returning the body as UTF-8 text (for setting up state a test needs, e.g. using up the download limit).
 * - {@code stop()}: stops the server, clears "sydara.server" and deletes the temp copy.
 *
 * The data-folder format (tab-separated .txt tables and version.properties, media/ for the files) is
 * described in the top comment of stubs/server/studentserver/StudentServer.java; what the sample holds
 * (accounts 13800000000 / password1 and 13900000000 / password2, students s1001..s1003 / password1..3,
 * QR texts, videos, books, lessons; version build 1 = no update offered) in stubs/data/README.txt.
 * The server issues SMS codes itself (answer field "code"; also code(phone) here), allows 20 anonymous
 * downloads per mobileId (checkDownloadAuth), and serves videos .cip-encrypted.
 */
public final class TestServer {
    private final StudentServer server;
    private final File dataDir;

    private TestServer(StudentServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
        // Set on construction, so the app talks to this server from the first request. A second
        // server started later overwrites the property.
        System.setProperty("sydara.server", server.url());
    }

    /** Starts on a fresh temp copy of stubs/data. */
    public static TestServer start() throws IOException {
        Path source = sampleData().toPath();
        Path copy = Files.createTempDirectory("sydara-data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk lists a directory before its contents, so each directory exists before
            // its files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                // Each entry keeps its place relative to stubs/data inside the copy.
                Path target = copy.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Port 0 lets the server take any free port; url() reports the one it actually got.
        return new TestServer(StudentServer.start(copy.toFile(), 0), copy.toFile());
    }

    public String url() {
        return server.url();
    }

    public File dataDir() {
        return dataDir;
    }

    /** The last verification code issued for the phone, or null. */
    public String code(String phone) {
        return server.code(phone);
    }

    /** GET url() + pathAndQuery; returns the body as UTF-8 text (any status). */
    public String get(String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + pathAndQuery).openConnection();
        try {
            // Statuses of 400 and above are read from the error stream. That stream can be null,
            // and then the body is returned as "".
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(out);
                in.close();
            }
            // The body is always decoded as UTF-8, whatever charset the answer declares.
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    public void stop() {
        server.stop();
        // The property is cleared only if it still names this server, so a server started after
        // this one keeps its setting.
        if (server.url().equals(System.getProperty("sydara.server"))) {
            System.clearProperty("sydara.server");
        }
        try (Stream<Path> files = Files.walk(dataDir.toPath())) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted. Failed deletes are ignored.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            // a temp folder left behind does no harm
        }
    }

    private static File sampleData() {
        // Looked up relative to the working directory first, then under the basedir system
        // property, or "." when that is unset. The fallback is not checked for existence.
        File dir = new File("stubs/data");
        if (!dir.isDirectory()) {
            dir = new File(System.getProperty("basedir", "."), "stubs/data");
        }
        return dir;
    }
}
