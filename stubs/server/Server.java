// Replacement of the company's backend, which can't be had: a small HTTP server (JDK httpserver + Gson) on localhost
// that answers the paths of constant/Api.java from one in-memory store (Store, seeded from seed.json). It also stands
// in for the Qiniu upload host (POST /qiniu/upload?key=&token=) and serves every stored file back at GET /<key>.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every request runs on the one executor thread: handle stores uploads, serves stored files to
 * GET, renders webview pages through Cars.page, and otherwise wraps what the handler registered
 * for the path returns in an errorcode/apiData envelope. start registers the routes only the first
 * time, but on every start it reloads Store and clears files and lastUser, while sessions outlive
 * stop and start.
 */
public final class Server {
    /** A handler returns the reply's apiData (a JsonObject, or null for {}), or throws a Fail. */
    public interface H { Object on(Req r) throws Exception; }

    static final class Fail extends RuntimeException {
        final String code;
        final JsonElement data;
        Fail(String code, JsonElement data) { super(code, null, false, false); this.code = code; this.data = data; }
    }

    static final Map<String, H> routes = new HashMap<>();
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** sessionid → managerId; kept across restarts in one JVM so that a stored cookie stays valid. */
    static final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    static volatile Integer lastUser;
    private static HttpServer http;
    private static ExecutorService exec;

    private Server() { }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8086);
        start(port);
        System.out.println("server on http://localhost:" + port + "/ (Ctrl-C stops it)");
    }

    public static synchronized void start(int port) throws IOException {
        if (http != null) return;
        if (routes.isEmpty()) { Home.routes(); People.routes(); Cars.routes(); Auctions.routes(); Legacy.routes(); }
        files.clear();
        Store.load();
        lastUser = null;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", Server::handle);
        exec = Executors.newSingleThreadExecutor();
        http.setExecutor(exec);
        http.start();
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        exec.shutdownNow();
        http = null;
    }

    static void on(H h, String... paths) { for (String p : paths) routes.put(p, h); }

    static Fail fail(String code) { return new Fail(code, new JsonObject()); }

    private static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = read(x.getRequestBody()), out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            byte[] file = "GET".equals(x.getRequestMethod()) ? file(path) : null;
            if (path.equals("qiniu/upload")) {
                Map<String, String> q = params(x.getRequestURI().getRawQuery());
                // An empty key falls back to the SHA-1 hex of the body, and the token parameter is
                // never read, unlike Qiniu's form upload, which takes token and key as multipart
                // fields, rejects an upload whose token is invalid and reports its own etag as
                // hash.
                String key = q.getOrDefault("key", "").isEmpty() ? sha1(body) : q.get("key");
                files.put(key, body);
                JsonObject r = new JsonObject();
                r.addProperty("key", key);
                r.addProperty("hash", sha1(body));
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            } else if (file != null) {
                out = file;
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.contains("webview/")) {
                out = Cars.page(path, params(x.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=UTF-8";
            } else {
                out = api(x, path, body).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream o = x.getResponseBody()) { o.write(out); }
    }

    /** A stored file by its key; a picture URL written twice (domain + full URL) still finds it. */
    private static byte[] file(String path) {
        byte[] f = files.get(path);
        int i = path.lastIndexOf("upload/");
        return f != null || i < 0 ? f : files.get(path.substring(i));
    }

    private static JsonObject api(HttpExchange x, String path, byte[] body) {
        Map<String, String> p = params(x.getRequestURI().getRawQuery());
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else if (body.length > 0) {
            p.putAll(params(new String(body, StandardCharsets.UTF_8)));
        }
        JsonObject env = new JsonObject();
        try {
            Integer uid = lastUser;
            String sid = cookie(x.getRequestHeaders().get("Cookie"));
            if (sid != null && !path.equals("stage/api/android/cdlogin")) {
                uid = sessions.get(sid);
                if (uid == null) throw fail("10002");
            }
            H h = routes.get(path);
            Object data = h == null ? null : h.on(new Req(p, uid, "http://" + x.getRequestHeaders().getFirst("Host") + "/"));
            env.addProperty("errorcode", "0");
            env.add("apiData", data == null ? new JsonObject() : (JsonElement) data);
        } catch (Fail f) {
            env.addProperty("errorcode", f.code);
            env.add("apiData", f.data);
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("errorcode", "-1");
            env.add("apiData", new JsonObject());
        }
        return env;
    }

    private static String cookie(List<String> headers) {
        if (headers == null) return null;
        for (String h : headers)
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID")) return kv[1];
            }
        return null;
    }

    /** Splits a=b&c=d (an empty first pair is skipped) and decodes %xx and +. */
    static Map<String, String> params(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            String v = kv.length > 1 ? kv[1] : "";
            try {
                m.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                m.put(kv[0], v);
            }
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static String sha1(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte d : MessageDigest.getInstance("SHA-1").digest(b)) s.append(String.format("%02x", d));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parameters of one request and the user it comes from. */
    public static final class Req {
        final Map<String, String> p;
        final Integer uid;
        final String host;

        Req(Map<String, String> p, Integer uid, String host) { this.p = p; this.uid = uid; this.host = host; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) { return Store.num(s(k)); }

        JsonObject me() {
            JsonObject u = uid == null ? null : Store.find("users", "managerId", "" + uid);
            if (u == null) throw fail("10002");
            return u;
        }

        /** page (1-based) of rows (default 10) out of l. */
        <T> List<T> page(List<T> l) {
            int rows = i("rows") > 0 ? i("rows") : 10, from = (Math.max(1, i("page")) - 1) * rows;
            return from >= l.size() ? l.subList(0, 0) : l.subList(from, Math.min(l.size(), from + rows));
        }
    }
}
