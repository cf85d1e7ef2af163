// Stand-in for Aliyun OSS and for the app server's STS route (/app/aliyun_oss_sts), which cannot be had here:
// hands out temporary credentials in the shape OSSAuthCredentialsProvider reads, accepts the OSS SDK's object
// uploads (PUT /<bucket>/<key>, path-style, as the SDK addresses an IP endpoint) and serves them back by GET,
// as it serves the seed images and files (APKs, videos) that Store puts in at start.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

public class Oss {

    static class Credential {
        String secret;
        String token;
        long expires;
    }

    static class StoredObject {
        byte[] data;
        String contentType;
    }

    private final StubHttp http;
    private final String bucket;
    private final long stsTtlSeconds;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Credential> credentials = new HashMap<>();
    private final Map<String, StoredObject> objects = new LinkedHashMap<>();

    Oss(int port, String bucket, long stsTtlSeconds) throws IOException {
        this.bucket = bucket;
        this.stsTtlSeconds = stsTtlSeconds;
        http = new StubHttp(port);
        http.on("PUT", "/*", this::put);
        http.on("GET", "/*", this::get);
        http.on("HEAD", "/*", this::get);
    }

    void start() {
        http.start();
    }

    void stop() {
        http.stop();
    }

    /** The endpoint to give the OSS client: http://127.0.0.1:port */
    String endpoint() {
        return http.baseUrl();
    }

    /** Public URL of an object key such as "/app/123.png" or "app/123.png" in the app's bucket. */
    String url(String key) {
        return endpoint() + path(key);
    }

    /** True when an object was stored under the key (an upload really arrived). */
    synchronized boolean exists(String key) {
        return objects.containsKey(path(key));
    }

    synchronized void putObject(String key, byte[] data, String contentType) {
        StoredObject o = new StoredObject();
        o.data = data;
        o.contentType = contentType;
        objects.put(path(key), o);
    }

    private String path(String key) {
        return "/" + bucket + (key.startsWith("/") ? key : "/" + key);
    }

    /** Draws a plain PNG of the given size and colour and stores it under the key (seed images). */
    void putImage(String key, int w, int h, String color) throws IOException {
        putObject(key, StubHttp.png(w, h, color), "image/png");
    }

    /** Stores a file of the given size under the key (seed downloads): an .apk as StubHttp makes it, else an MP4 ftyp box then zeros. */
    void putFile(String key, int size) {
        if (key.endsWith(".apk")) {
            putObject(key, StubHttp.apk(size), StubHttp.APK_TYPE);
            return;
        }
        byte[] mp4 = new byte[size];
        System.arraycopy(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0}, 0, mp4, 0, 16);
        putObject(key, mp4, "video/mp4");
    }

    /** Body of GET /app/aliyun_oss_sts: new temporary credentials. */
    synchronized Map<String, Object> issueCredentials() {
        String id = "STS." + hex(8);
        Credential c = new Credential();
        c.secret = hex(16);
        c.token = hex(32);
        c.expires = System.currentTimeMillis() + stsTtlSeconds * 1000;
        credentials.put(id, c);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("StatusCode", 200);
        body.put("AccessKeyId", id);
        body.put("AccessKeySecret", c.secret);
        body.put("SecurityToken", c.token);
        body.put("Expiration", iso.format(new Date(c.expires)));
        return body;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The stored path of a request: /bucket/key for path-style URLs; a CNAME-style /key gets the bucket put in front. */
    private String objectPath(StubHttp.Request req) {
        return req.path.startsWith("/" + bucket + "/") ? req.path : "/" + bucket + req.path;
    }

    private void put(StubHttp.Request req) throws Exception {
        String auth = req.header("Authorization");
        String akId = auth != null && auth.startsWith("OSS ") && auth.indexOf(':') > 4 ? auth.substring(4, auth.indexOf(':')) : null;
        Credential c;
        synchronized (this) {
            c = akId == null ? null : credentials.get(akId);
        }
        if (c == null) {
            error(req, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            return;
        }
        if (c.expires < System.currentTimeMillis()) {
            error(req, 403, "SecurityTokenExpired", "The security token you provided has expired.");
            return;
        }
        if (!c.token.equals(req.header("x-oss-security-token"))) {
            error(req, 403, "InvalidSecurityToken", "The security token you provided is invalid.");
            return;
        }
        String type = req.header("Content-Type");
        StoredObject o = new StoredObject();
        o.data = req.body;
        o.contentType = type == null ? "application/octet-stream" : type;
        synchronized (this) {
            objects.put(objectPath(req), o);
        }
        System.out.println("[backend] OSS stored " + objectPath(req) + " (" + req.body.length + " bytes)");
        String md5 = md5Hex(req.body);
        req.exchange.getResponseHeaders().set("ETag", "\"" + md5.toUpperCase() + "\"");
        req.exchange.getResponseHeaders().set("x-oss-request-id", hex(12));
        req.exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(req.body)));
        req.send(200, null, new byte[0]);
    }

    private void get(StubHttp.Request req) throws Exception {
        StoredObject o;
        synchronized (this) {
            o = objects.get(objectPath(req));
        }
        if (o == null) {
            error(req, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        req.exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(o.data).toUpperCase() + "\"");
        req.exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(o.data)));
        req.send(200, o.contentType, o.data);
    }

    private void error(StubHttp.Request req, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + hex(12) + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        req.exchange.getResponseHeaders().set("x-oss-request-id", hex(12));
        req.send(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] md5Bytes(byte[] data) throws Exception {
        return MessageDigest.getInstance("MD5").digest(data);
    }

    private static String md5Hex(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : md5Bytes(data)) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int n = 0; n < 256; n++) {
            long crc = n;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
            CRC_TABLE[n] = crc;
        }
    }

    /** CRC-64/ECMA-182 (reflected, as OSS reports it in x-oss-hash-crc64ecma). */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc = CRC_TABLE[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }
}
