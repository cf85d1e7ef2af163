// Stand-in plumbing for the servers the app talks to (its own API server, Aliyun OSS and the SDK servers),
// which cannot be had here: a small HTTP server on 127.0.0.1 with routing by method and path, query,
// form and multipart parsing, and JSON replies. Shared by the stand-in servers in this package.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubHttp {

    public interface Handler {
        void handle(Request req) throws Exception;
    }

    private static final Gson GSON = new Gson();
    static final String APK_TYPE = "application/vnd.android.package-archive";

    private final HttpServer server;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    /** Binds 127.0.0.1 on the given port (0 = a free port); call start() after adding routes. */
    public StubHttp(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
    }

    /** Routes METHOD path; a path ending in "/*" matches every path under it; method "*" matches any method. */
    public StubHttp on(String method, String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixes.put(method + " " + path.substring(0, path.length() - 1), handler);
        } else {
            exact.put(method + " " + path, handler);
        }
        return this;
    }

    public StubHttp start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private Handler find(String method, String path) {
        Handler h = exact.get(method + " " + path);
        if (h == null) h = exact.get("* " + path);
        if (h != null) return h;
        Handler best = null;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            String key = e.getKey();
            int sp = key.indexOf(' ');
            String m = key.substring(0, sp);
            String p = key.substring(sp + 1);
            if ((m.equals(method) || m.equals("*")) && path.startsWith(p) && p.length() > bestLen) {
                best = e.getValue();
                bestLen = p.length();
            }
        }
        return best;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Request req = new Request(ex);
            Handler h = find(req.method, req.path);
            if (h == null) {
                req.send(404, "text/plain; charset=utf-8", ("no route: " + req.method + " " + req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                h.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            try {
                ex.sendResponseHeaders(500, msg.length);
                ex.getResponseBody().write(msg);
            } catch (IOException ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    /** One request: its method, path, headers, query, body and the parsed form/multipart fields. */
    public static class Request {
        public final HttpExchange exchange;
        public final String method;
        public final String path;
        public final byte[] body;
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, List<String>> form = new LinkedHashMap<>();
        /** Multipart file parts by field name: the part's bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        private boolean sent;

        Request(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            body = readAll(ex.getRequestBody());
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
            String type = header("Content-Type");
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            } else if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(type);
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** First value of a form field, else of a query parameter; null when absent. */
        public String param(String name) {
            List<String> v = params(name);
            return v.isEmpty() ? null : v.get(0);
        }

        /** All values of a form field, else of a query parameter (repeated keys such as "x[]"). */
        public List<String> params(String name) {
            List<String> v = form.get(name);
            if (v == null) v = query.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        /** Every form field and query parameter, first value of each (form wins). */
        public Map<String, String> allParams() {
            Map<String, String> all = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : query.entrySet()) all.put(e.getKey(), e.getValue().get(0));
            for (Map.Entry<String, List<String>> e : form.entrySet()) all.put(e.getKey(), e.getValue().get(0));
            return all;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public boolean sent() {
            return sent;
        }

        public void send(int status, String contentType, byte[] data) throws IOException {
            sent = true;
            Headers h = exchange.getResponseHeaders();
            if (contentType != null) h.set("Content-Type", contentType);
            if (method.equals("HEAD")) {
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            if (data.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(data);
            }
        }

        /** Replies with an APK of the given size (StubHttp.apk). */
        public void apk(int size) throws IOException {
            send(200, APK_TYPE, StubHttp.apk(size));
        }

        public void json(int status, Object value) throws IOException {
            send(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        public void json(Object value) throws IOException {
            json(200, value);
        }

        private void parseMultipart(String type) throws UnsupportedEncodingException {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).trim();
            if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                int end = next - 2; // CRLF before the next delimiter
                byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                String name = dispositionValue(head, "name");
                String fileName = dispositionValue(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, data);
                    } else {
                        add(form, name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }
    }

    /** An APK of the given size: the zip signature, then zeros. */
    static byte[] apk(int size) {
        byte[] body = new byte[size];
        body[0] = 'P';
        body[1] = 'K';
        return body;
    }

    /** A plain PNG of the given size in one colour ("#RRGGBB"), for placeholder images. */
    static byte[] png(int w, int h, String color) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String dispositionValue(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    String v = piece.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void add(Map<String, List<String>> map, String key, String value) {
        List<String> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(value);
    }

    /** Parses a=1&b=2 (URL-encoded, repeated keys kept in order) into the map. */
    public static void parseUrlEncoded(String text, Map<String, List<String>> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            add(into, k, v);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
