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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StubBackend {
    interface Route {
        Object answer(Req r);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final SSLSocketFactory tls;
    private final Map<String, Route> routes = new HashMap<>();
    private final ServerSocket server;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    private StubBackend(int port) throws Exception {
        store = Store.load(System.getProperty("stub.data", "stubs/backend/data.json"));
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-backend.jks"))) {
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

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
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

    public static void main(String[] args) throws Exception {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("stub backend on 127.0.0.1:" + b.port());
        Thread.currentThread().join();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-backend");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                daemon(() -> serve(s));
            } catch (IOException ignored) {
            }
        }
    }

    // ---- HTTP ------------------------------------------------------------------------------------

    private void serve(Socket raw) {
        open.add(raw);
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
                String method = line.substring(0, sp1).toUpperCase(Locale.ROOT);
                String target = sp2 > sp1 ? line.substring(sp1 + 1, sp2) : line.substring(sp1 + 1);
                if (method.equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    int colon = target.lastIndexOf(':');
                    SSLSocket ssl = (SSLSocket) tls.createSocket(cur, colon > 0 ? target.substring(0, colon) : target,
                            colon > 0 ? Integer.parseInt(target.substring(colon + 1)) : 443, true);
                    ssl.setUseClientMode(false);
                    cur = ssl;
                    in = ssl.getInputStream();
                    out = ssl.getOutputStream();
                    continue;
                }
                byte[] body = readBody(in, headers);
                respond(out, new Req(method, target, body, headers));
                if ("close".equalsIgnoreCase(headers.get("connection")) || "close".equalsIgnoreCase(headers.get("proxy-connection"))) {
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            open.remove(raw);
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
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                b.write(readFully(in, size));
            }
            while (!readLine(in).isEmpty()) {
                // trailer lines
            }
        } else if (headers.containsKey("content-length")) {
            b.write(readFully(in, Integer.parseInt(headers.get("content-length"))));
        }
        return b.toByteArray();
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            if ((r = in.read(buf, off, n - off)) < 0) throw new IOException("connection closed inside a body");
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
            try {
                synchronized (store) {
                    a = route.answer(r);
                }
            } catch (RuntimeException e) {
                System.err.println("stub backend: " + r.path + " failed");
                e.printStackTrace();
                a = Store.obj("status", 0, "msg", "服务器错误", "info", "");
                code = 500;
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
            System.err.println("stub backend: no route for " + r.method + " " + r.path);
            code = 404;
            type = "text/plain; charset=utf-8";
            body = ("no route for " + r.path).getBytes(StandardCharsets.UTF_8);
        }
        int from = 0, to = body.length - 1;
        String range = r.headers.get("range");
        if (code == 200 && range != null && range.startsWith("bytes=") && body.length > 0) {
            String[] ft = range.substring(6).split("-", -1);
            if (ft[0].isEmpty()) {
                from = Math.max(0, body.length - Integer.parseInt(ft[1].trim()));
            } else {
                from = Integer.parseInt(ft[0].trim());
                if (!ft[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(ft[1].trim()));
            }
            code = from <= to ? 206 : 416;
        }
        int length = code == 416 ? 0 : to - from + 1;
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(code).append(code == 200 ? " OK" : code == 206 ? " Partial Content"
                : code == 404 ? " Not Found" : code == 416 ? " Range Not Satisfiable" : " Error").append("\r\nContent-Type: ").append(type)
                .append("\r\nContent-Length: ").append(length).append("\r\nAccept-Ranges: bytes\r\nConnection: keep-alive\r\n");
        if (code == 206) h.append("Content-Range: bytes ").append(from).append('-').append(to).append('/').append(body.length).append("\r\n");
        if (code == 416) h.append("Content-Range: bytes */").append(body.length).append("\r\n");
        out.write(h.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        if (!r.method.equals("HEAD")) out.write(body, from, length);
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
            case "png": case "jpg": case "jpeg": case "gif": case "webp":
                return "image/png";
            case "mp3": case "m4a": case "aac": case "wav":
                return "audio/wav";
            case "mp4": case "m3u8": case "flv":
                return "video/mp4";
            case "apk":
                return "application/vnd.android.package-archive";
            case "pdf": case "zip":
                return "application/octet-stream";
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
        final String method, path;
        final Map<String, String> headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;

        Req(String method, String target, byte[] body, Map<String, String> headers) {
            this.method = method;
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
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq >= 0 ? pair.substring(0, eq) : pair);
                if (!params.containsKey(k)) params.put(k, eq >= 0 ? decode(pair.substring(eq + 1)) : "");
            }
        }

        /** Percent-decoding that leaves raw characters and stray '%' as they are. */
        private static String decode(String s) {
            StringBuilder out = new StringBuilder();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                    bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                }
                if (bytes.size() > 0) {
                    out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                    bytes.reset();
                }
                out.append(c == '+' ? ' ' : c);
            }
            return out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).toString();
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
