package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's server (its real one cannot be had): answers the app's four requests from the data
 * files under {@link #DATA}, told apart by their query parameters only (never host or path):
 * {@code appId} (+{@code key}) the menu, {@code type} a Covid dataset, {@code key} a location's weather,
 * only {@code versionCode} the followed-location list. A path ending in {@code .svg} gets the raw icon file.
 * Answers are wrapped as {@code {"status":200,"msg":"OK","result":...}}; a failed look-up gets status 404
 * and a message. The app reaches it through the JVM proxy settings ({@link #proxyApp()}). Logs no URL/host.
 */
public final class StubServer {
    public static final File DATA = new File("stubs/data");
    private static final Map<String, Integer> TYPES = Map.of("covid", 1, "weather", 2, "calendar", 3);

    private final File dataDir;
    private HttpServer server;
    private Integer firstType;
    private volatile CountDownLatch held;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** first: "calendar" | "weather" | "covid" puts that screen first in the menu; null keeps the file's order. */
    public StubServer start(String first) throws IOException {
        if (first != null && !TYPES.containsKey(first)) throw new IllegalArgumentException("unknown screen: " + first);
        firstType = first == null ? null : TYPES.get(first);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Points the app's OkHttp and Glide (their default proxy selector) at this server. Also sets http.agent as
     * Android's RuntimeInit does on a device (Robolectric does not): the app's requests send it as User-Agent.
     */
    public void proxyApp() {
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android; Robolectric)");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    /** Requests from now on are answered only once the returned latch is counted down (at most 10 s): late answers. */
    public CountDownLatch hold() {
        held = new CountDownLatch(1);
        return held;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            CountDownLatch latch = held;
            if (latch != null && !latch.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("held too long");
            String path = ex.getRequestURI().getPath();
            if (path != null && path.endsWith(".svg")) {
                File icon = new File(new File(dataDir, "icons"), path.substring(path.lastIndexOf('/') + 1));
                if (icon.isFile()) send(ex, 200, "image/svg+xml", Files.readAllBytes(icon.toPath()));
                else send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", answer(query(ex.getRequestURI().getRawQuery()))
                    .getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | InterruptedException e) {
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private String answer(Map<String, String> q) throws IOException {
        String key = q.get("key");
        if (q.containsKey("appId")) {
            if (!"calendar".equals(q.get("appId"))) return fail("Ứng dụng không được hỗ trợ");
            if (read("weather", key) == null) return fail("Không tìm thấy địa điểm");
            String menu = read(null, "menu");
            return menu == null ? fail("Không có dữ liệu") : ok(firstType == null ? menu : reorder(menu));
        }
        if (q.containsKey("type")) {
            String covid = read("covid", q.get("type"));
            return covid == null ? fail("Không có dữ liệu Covid-19 cho khu vực này") : ok(covid);
        }
        if (key != null) {
            String weather = read("weather", key);
            return weather == null ? fail("Không tìm thấy địa điểm") : ok(weather);
        }
        String locations = read(null, "locations");
        return locations == null ? fail("Không có danh sách địa điểm") : ok(locations);
    }

    /** The menu with the item of the chosen type moved to the front (the others keep their order). */
    private String reorder(String menu) {
        JsonArray items = JsonParser.parseString(menu).getAsJsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : items) if (isFirst(e)) out.add(e);
        for (JsonElement e : items) if (!isFirst(e)) out.add(e);
        return out.toString();
    }

    private boolean isFirst(JsonElement e) {
        JsonObject o = e.getAsJsonObject();
        return o.has("type") && !o.get("type").isJsonNull() && o.get("type").getAsInt() == firstType;
    }

    /** Content of dataDir/[dir/]name.json, or null when the name is not a plain key or no such file exists. */
    private String read(String dir, String name) throws IOException {
        if (name == null || !name.matches("[A-Za-z0-9_-]+")) return null;
        File f = new File(dir == null ? dataDir : new File(dataDir, dir), name + ".json");
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim() : null;
    }

    private static String ok(String result) {
        return "{\"status\":200,\"msg\":\"OK\",\"result\":" + result + "}";
    }

    private static String fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 404);
        o.addProperty("msg", msg);
        o.add("result", com.google.gson.JsonNull.INSTANCE);
        return o.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
