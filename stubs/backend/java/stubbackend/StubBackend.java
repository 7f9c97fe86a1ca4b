// Stand-in backend for the app's fictional hosts (api*.example, www.*.example, the media hosts): one server on
// the JDK's own sockets and TLS. It is the HTTP proxy of the app's JVM: it takes absolute-URI requests, answers
// CONNECT for https and speaks TLS inside with the build's certificate, routes on the path (case-insensitive,
// host ignored) and answers from the data store; web pages get HTML and media URLs a small file.
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A daemon thread accepts loopback connections and serves each one on its own daemon thread,
 * reading requests in a loop so that one connection can carry several. After CONNECT, the same
 * socket is wrapped in server-mode TLS and the loop goes on over it. Each request becomes a Req
 * with a lowercased path and with query and form parameters, where the first value wins. It is
 * answered by a registered route under the store's lock, else by a page from the data file, an
 * uploaded file, a generated media file or a 404. A route's String answer goes out as HTML; any
 * other answer is serialized as JSON with nulls kept.
 */
public final class StubBackend {
    interface Route {
        Object answer(Req r);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final SSLSocketFactory tls;
    private final Map<String, Route> routes = new HashMap<>();
    private final ServerSocket server;

    private StubBackend(int port) throws Exception {
        store = Store.load("stubs/backend/data.json");
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        tls = ctx.getSocketFactory();
        AccountApi.routes(routes, store);
        CourseApi.routes(routes, store);
        StudyApi.routes(routes, store);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
    }

    public static StubBackend start(int port) throws Exception {
        return new StubBackend(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    public Store store() {
        return store;
    }

    public static void useAsProxy(int port) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        System.setProperty("http.nonProxyHosts", "");
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-backend");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        for (;;) {
            try {
                Socket s = server.accept();
                daemon(() -> serve(s));
            } catch (IOException ignored) {
            }
        }
    }

    // ---- HTTP ------------------------------------------------------------------------------------

    private void serve(Socket raw) {
        try (Socket s = raw) {
            Socket cur = s;
            InputStream in = cur.getInputStream();
            OutputStream out = cur.getOutputStream();
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) continue;
                Map<String, String> headers = new HashMap<>();
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                int sp1 = line.indexOf(' '), sp2 = line.lastIndexOf(' ');
                String target = line.substring(sp1 + 1, sp2);
                if (line.startsWith("CONNECT ")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    int colon = target.lastIndexOf(':');
                    SSLSocket ssl = (SSLSocket) tls.createSocket(cur, target.substring(0, colon),
                            Integer.parseInt(target.substring(colon + 1)), true);
                    ssl.setUseClientMode(false);
                    cur = ssl;
                    in = ssl.getInputStream();
                    out = ssl.getOutputStream();
                    continue;
                }
                // The body is read only by Content-Length, so a chunked request body is taken as
                // empty, unlike an HTTP/1.1 server, which decodes chunked transfer encoding.
                byte[] body = readBody(in, headers);
                respond(out, new Req(target, body, headers));
                if ("close".equalsIgnoreCase(headers.get("connection")) || "close".equalsIgnoreCase(headers.get("proxy-connection"))) {
                    break;
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                if (b.size() == 0) return null;
                throw new IOException("connection closed inside a line");
            }
            if (c != '\r') b.write(c);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String length = headers.get("content-length");
        byte[] buf = new byte[length == null ? 0 : Integer.parseInt(length)];
        for (int off = 0, r; off < buf.length; off += r) {
            if ((r = in.read(buf, off, buf.length - off)) < 0) throw new IOException("connection closed inside a body");
        }
        return buf;
    }

    private void respond(OutputStream out, Req r) throws IOException {
        Route route = routes.get(r.path);
        int code = 200;
        String type;
        byte[] body;
        String page;
        if (route != null) {
            Object a;
            synchronized (store) {
                a = route.answer(r);
            }
            type = a instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
            body = (a instanceof String ? (String) a : GSON.toJson((JsonElement) a)).getBytes(StandardCharsets.UTF_8);
        } else if ((page = page(r.path)) != null) {
            type = "text/html; charset=utf-8";
            body = page.getBytes(StandardCharsets.UTF_8);
        } else if ((body = store.files.get(r.path)) != null) {
            type = mediaType(r.path);
        } else if ((type = mediaType(r.path)) != null) {
            body = media(r.path, type);
        } else {
            System.err.println("stub backend: no route for " + r.path);
            code = 404;
            type = "text/plain; charset=utf-8";
            body = ("no route for " + r.path).getBytes(StandardCharsets.UTF_8);
        }
        int from = 0, to = body.length - 1;
        String range = r.headers.get("range");
        if (code == 200 && range != null) {
            // the downloaders ask for "bytes=<from>-"
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            code = from <= to ? 206 : 416;
        }
        int length = code == 416 ? 0 : to - from + 1;
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(code).append(code == 200 ? " OK" : code == 206 ? " Partial Content"
                : code == 404 ? " Not Found" : " Range Not Satisfiable").append("\r\nContent-Type: ").append(type)
                .append("\r\nContent-Length: ").append(length).append("\r\nAccept-Ranges: bytes\r\nConnection: keep-alive\r\n");
        if (code == 206) h.append("Content-Range: bytes ").append(from).append('-').append(to).append('/').append(body.length).append("\r\n");
        if (code == 416) h.append("Content-Range: bytes */").append(body.length).append("\r\n");
        out.write(h.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(body, from, length);
        out.flush();
    }

    // ---- web pages and media ---------------------------------------------------------------------

    /** Static pages of the data file (agreement, privacy, about, help ...), keyed by path. */
    private String page(String path) {
        JsonObject p = store.root.getAsJsonObject("pages").getAsJsonObject(path);
        return p == null ? null : Store.html(Store.s(p, "title"), Store.s(p, "body"));
    }

    private static String mediaType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            // A .jpg path is served as PNG data with an image/png type, not as JPEG.
            case "png": case "jpg":
                return "image/png";
            case "mp3":
                // An .mp3 path is served as a WAV tone with an audio/wav type, not as MP3 data.
                return "audio/wav";
            case "mp4":
                return "video/mp4";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return null;
        }
    }

    /** A small real file: a PNG coloured after the path, a short WAV tone, or bytes drawn from the path. */
    private static byte[] media(String path, String type) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (type.equals("image/png")) {
            BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 32; x++) {
                for (int y = 0; y < 32; y++) img.setRGB(x, y, path.hashCode() ^ (x * 0x0801 + y * 0x080100));
            }
            ImageIO.write(img, "png", b);
        } else if (type.equals("audio/wav")) {
            int n = 4000;
            b.write("RIFF".getBytes(StandardCharsets.ISO_8859_1));
            le(b, 36 + n);
            b.write("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
            le(b, 16);
            le(b, 1 | 1 << 16);
            le(b, 8000);
            le(b, 8000);
            le(b, 1 | 8 << 16);
            b.write("data".getBytes(StandardCharsets.ISO_8859_1));
            le(b, n);
            for (int i = 0; i < n; i++) b.write(128 + (int) (60 * Math.sin(i * 2 * Math.PI * 440 / 8000)));
        } else {
            java.util.Random r = new java.util.Random(path.hashCode());
            byte[] x = new byte[type.startsWith("video") ? 8192 : 4096];
            r.nextBytes(x);
            b.write(x);
        }
        return b.toByteArray();
    }

    private static void le(ByteArrayOutputStream b, int v) {
        for (int i = 0; i < 4; i++) b.write(v >>> (8 * i));
    }

    // ---- one request -----------------------------------------------------------------------------

    static final class Req {
        final String path;
        final Map<String, String> headers;
        final Map<String, String> params = new HashMap<>();
        final byte[] body;

        Req(String target, byte[] body, Map<String, String> headers) {
            this.headers = headers;
            this.body = body;
            int q = target.indexOf('?');
            String p = q >= 0 ? target.substring(0, q) : target;
            int scheme = p.indexOf("://");
            if (scheme >= 0) {
                int slash = p.indexOf('/', scheme + 3);
                p = slash >= 0 ? p.substring(slash) : "/";
            }
            p = decode(p).toLowerCase(Locale.ROOT);
            while (p.startsWith("/")) p = p.substring(1);
            while (p.startsWith("index.php/")) p = p.substring(10);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            path = p;
            if (q >= 0) parse(target.substring(q + 1));
            String ct = headers.get("content-type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String query) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq >= 0 ? pair.substring(0, eq) : pair);
                if (!params.containsKey(k)) params.put(k, eq >= 0 ? decode(pair.substring(eq + 1)) : "");
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The bytes of the multipart/form-data part of this name, or null. */
        byte[] part(String name) {
            String ct = headers.get("content-type");
            int b = ct == null ? -1 : ct.indexOf("boundary=");
            if (b < 0) return null;
            String boundary = "--" + ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                    return part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            return null;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int n(String key) {
            return (int) Store.d(p(key));
        }

        int uid() {
            return n("uid");
        }
    }

    // ---- envelopes -------------------------------------------------------------------------------

    static JsonObject ok(String msg, Object info) {
        return Store.obj("status", 1, "msg", msg, "info", info);
    }

    static JsonObject fail(String msg) {
        return Store.obj("status", 0, "msg", msg, "info", "");
    }
}
