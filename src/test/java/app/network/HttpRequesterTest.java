/*
 * Exercises HttpRequester.send end to end. A JDK HttpServer on a loopback port records each
 * request's method, raw query, content type and body into a queue. The JVM HTTP proxy properties
 * send every plain http URL to that port, so made-up hosts reach it. The send helper turns the
 * asynchronous callback into a value by completing a future from either onResult or onError, and
 * each test then polls the queue to see what went over the wire. The status field lets a test
 * change the server's answer between requests.
 */
package app.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.network.callback.HttpRequester;
import app.network.callback.StringCache;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HttpRequester.send against a local server this test runs (reached as a made-up host through the JVM proxy). */
@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    /**
     * Gives the multipart test real files to attach, removed after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The handler thread adds and the test thread polls; a blocking queue lets the test wait, with
     * a timeout, for the server to record a request.
     */
    private final BlockingQueue<String[]> seen = new LinkedBlockingQueue<>(); // method, query, content type, body
    private HttpServer server;
    /**
     * volatile because the test thread writes it and the server's handler thread reads it on the
     * next request.
     */
    private volatile int status = 200;

    @Before public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // getRawQuery gives null when the URL has no query, which the POST test relies on. The
            // body is read fully before replying, so the record is complete before the client can
            // see its answer.
            seen.add(new String[] {ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), new String(ex.getRequestBody().readAllBytes(), UTF_8)});
            byte[] out = "answer".getBytes(UTF_8);
            // Sending the exact length gives the client a fixed-length body of "answer".
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // Through the proxy the client sends the full URL to this server whatever host it names,
        // so the made-up host needs no DNS lookup.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android; Robolectric)"); // set on a device, not by Robolectric
    }

    @After public void stopServer() {
        server.stop(0);
    }

    /** Sends and waits for the one callback: {code, body}, body null for onError. */
    private Object[] send(boolean post, String url, StringCache params) throws Exception {
        // Completed once by whichever callback fires; the 20-second get turns a missing callback
        // into a test failure instead of a hang.
        CompletableFuture<Object[]> got = new CompletableFuture<>();
        new HttpRequester(ctx).send(post, url, params, new HttpRequester.ResponseCallback() {
            @Override public void onResult(int code, String body) {
                got.complete(new Object[] {code, body});
            }

            @Override public void onError(int code) {
                got.complete(new Object[] {code, null});
            }
        });
        return got.get(20, SECONDS);
    }

    private String versionCode() throws Exception {
        // Read at run time from the package info, so the expectation follows the build's version
        // code rather than a fixed number.
        return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).getLongVersionCode());
    }

    @Test public void getSendsTheParamsAndVersionCodeAsQuery() throws Exception {
        StringCache params = new StringCache();
        params.putEntry("key", "hanoi");
        params.putEntry("appId", "calendar");
        assertArrayEquals(new Object[] {200, "answer"}, send(false, "http://api.example.test/menu", params));
        String[] r = seen.poll(5, SECONDS);
        assertEquals("GET", r[0]);
        // Compared as sets of key=value pairs, so the check does not depend on the order
        // StringCache yields its entries.
        assertEquals(new HashSet<>(Arrays.asList("key=hanoi", "appId=calendar", "versionCode=" + versionCode())),
                new HashSet<>(Arrays.asList(r[1].split("&"))));

        // a URL that has a query already gets "&"; no params still send versionCode
        send(false, "http://api.example.test/menu?lang=vi", null);
        // Here order is checked: the existing query stays first and versionCode follows after a
        // single "&".
        assertEquals("lang=vi&versionCode=" + versionCode(), seen.poll(5, SECONDS)[1]);
    }

    @Test public void postSendsAMultipartFormWithFileAndTextParts() throws Exception {
        File file = tmp.newFile("note.txt");
        Files.write(file.toPath(), "file content".getBytes(UTF_8));
        StringCache params = new StringCache();
        // As the assertions show, a "_file" key holding a path becomes a file part named without
        // the suffix ("photo_file" becomes "photo"), with the file's own name as filename.
        params.putEntry("photo_file", file.getPath());
        params.putEntry("title", "Hà Nội");
        // A file key pointing at a path that does not exist is left out of the form entirely.
        params.putEntry("gone_file", new File(tmp.getRoot(), "missing.txt").getPath());
        assertArrayEquals(new Object[] {200, "answer"}, send(true, "http://api.example.test/upload", params));
        String[] r = seen.poll(5, SECONDS);
        assertEquals("POST", r[0]);
        // The POST carries everything in its body, so the URL has no query.
        assertNull(r[1]);
        // The boundary differs per request, so only the prefix is checked.
        assertTrue(r[2], r[2].startsWith("multipart/form-data; boundary="));
        String body = r[3];
        assertTrue(body, body.contains("name=\"photo\"; filename=\"note.txt\"") && body.contains("file content"));
        assertTrue(body, body.contains("name=\"title\"") && body.contains("Hà Nội"));
        assertTrue(body, body.contains("name=\"versionCode\""));
        // The prefix "name=\"gone" covers a part named either "gone" or "gone_file".
        assertFalse(body, body.contains("name=\"gone"));
    }

    /** Non-http URL: -100 before any request; HTTP error: its code; transport failure: -101. */
    @Test public void failuresReportOnErrorWithTheirCode() throws Exception {
        assertArrayEquals(new Object[] {-100, null}, send(false, "ftp://api.example.test/menu", null));
        // Polling without a wait is enough: the -100 case fails before any connection, so nothing
        // reaches the server.
        assertNull(seen.poll());

        // Takes effect on the next request, because the handler reads the field each time.
        status = 500;
        assertArrayEquals(new Object[] {500, null}, send(false, "http://api.example.test/menu", null));

        server.stop(0); // nothing listens on the proxy port any more
        // The connection is refused, so the requester reports the transport failure code -101
        // rather than an HTTP status.
        assertArrayEquals(new Object[] {-101, null}, send(false, "http://api.example.test/menu", null));
    }
}
