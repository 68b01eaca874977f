// Replacement backend of the app (stand-in for its server, which can't be had here): StubServer.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement backend of the app: the routes the app calls, served at the root of
 * http://127.0.0.1:PORT/ with in-memory data. Every reply is HTTP 200 with
 * {"code":0,"msg":"...","data":...}; business errors carry code != 0 and a readable msg.
 */
public final class StubServer {
    static final Gson GSON = new Gson();
    private static volatile StubServer current;

    final Store store = new Store();
    final int port;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();

    interface Route {
        Object handle(Req r);
    }

    /** A business error: sent as code and msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        LoginRoutes.register(this);
        ClassRoutes.register(this);
        MineRoutes.register(this);
        MessageRoutes.register(this);
        SquareRoutes.register(this);
        EvaluateRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 2406);
        System.out.println("server listening on http://127.0.0.1:" + s.port + "/");
    }

    /** The last SMS code the running server sent to this phone, or null. */
    public static String lastCode(String phone) {
        StubServer s = current;
        if (s == null) return null;
        synchronized (s.store) {
            return s.store.sent.get(phone);
        }
    }

    void on(String verb, String path, Route route) {
        routes.put(verb + " " + path, route);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (method.equals("GET") && path.startsWith("f/")) {
                serveFile(ex, path.substring(2));
                return;
            }
            Object reply;
            try {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Map<String, Object> json = new HashMap<>();
                Map<String, byte[]> parts = new HashMap<>();
                if (type.toLowerCase().startsWith("multipart/")) {
                    parseMultipart(body, type, params, parts);
                } else if (type.toLowerCase().contains("json") && body.length > 0) {
                    Map<String, Object> m = GSON.fromJson(new String(body, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, Object>>() {}.getType());
                    if (m != null) json = m;
                    for (Map.Entry<String, Object> e : json.entrySet()) params.put(e.getKey(), Req.text(e.getValue()));
                } else if (body.length > 0) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                Object data;
                synchronized (store) {
                    Req r = new Req(store, params, json);
                    if (method.equals("POST") && path.equals("file/upload")) {
                        data = upload(r, parts);
                    } else {
                        Route route = routes.get(method + " " + path);
                        if (route == null) throw new Fail(404, "no such route: " + method + " /" + path);
                        data = route.handle(r);
                    }
                }
                reply = envelope(0, "ok", data);
            } catch (Fail f) {
                reply = envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = envelope(500, "server error: " + e, null);
            }
            send(ex, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.files.get(name);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = switch (ext) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "gif" -> "image/gif";
            case "mp3" -> "audio/mpeg";
            case "aac", "m4a" -> "audio/aac";
            case "amr" -> "audio/amr";
            default -> "application/octet-stream";
        };
        send(ex, type, data);
    }

    /** POST file/upload: multipart token, type (image|audio), file; data {key,url}, both the served URL. */
    private Object upload(Req r, Map<String, byte[]> parts) {
        r.user();
        byte[] file = parts.get("file");
        if (file == null) throw fail("没有上传文件");
        String fileName = r.s("file");
        int dot = fileName.lastIndexOf('.');
        String ext = dot >= 0 ? fileName.substring(dot).toLowerCase() : "";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = r.s("type").equals("audio") ? ".aac" : ".jpg";
        String name = store.next() + ext;
        store.files.put(name, file);
        String url = "http://127.0.0.1:" + port + "/f/" + name;
        return m("key", url, "url", url);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params; file parts go to files, with their file name as the param value. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, content);
                    params.put(name, fileName);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return mt.find() ? mt.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** One page ({result:[...]}) of a list; pageNum counts from 1, an empty result ends paging. */
    static Map<String, Object> page(List<?> all, int pageNum, int size) {
        int from = Math.max(pageNum - 1, 0) * size;
        List<Object> result = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) result.add(all.get(i));
        return m("result", result);
    }

    /** Request parameters (query, form, JSON body or multipart text) with the caller's user. */
    static final class Req {
        final Store st;
        final Map<String, String> p;
        final Map<String, Object> json;

        Req(Store st, Map<String, String> p, Map<String, Object> json) {
            this.st = st;
            this.p = p;
            this.json = json;
        }

        static String text(Object v) {
            if (v == null) return null;
            if (v instanceof Double d) return d == Math.rint(d) ? String.valueOf(d.longValue()) : d.toString();
            if (v instanceof String s) return s;
            return GSON.toJson(v);
        }

        boolean has(String k) {
            return p.get(k) != null && !p.get(k).isEmpty();
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /** A required non-empty parameter. */
        String need(String k, String msg) {
            if (s(k).isEmpty()) throw fail(msg);
            return s(k);
        }

        long l(String k) {
            try {
                return has(k) ? (long) Double.parseDouble(s(k)) : 0;
            } catch (NumberFormatException e) {
                throw fail("参数错误: " + k);
            }
        }

        int i(String k) {
            return (int) l(k);
        }

        /** A list parameter: a JSON array in the body, or a JSON array / comma-joined string. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            Object v = json.containsKey(k) ? json.get(k) : p.get(k);
            if (v instanceof String raw) {
                if (raw.trim().startsWith("[")) v = GSON.fromJson(raw, List.class);
                else for (String x : raw.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            }
            if (v instanceof List<?> l) for (Object o : l) if (o != null) out.add(text(o));
            return out;
        }

        Store.User user() {
            Store.User u = st.byToken(s("token"));
            if (u == null) throw new Fail(-1001, "请先登录");
            return u;
        }
    }
}
