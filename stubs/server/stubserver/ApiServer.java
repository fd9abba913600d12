// Stand-in for the app's HTTP API server (not the real one). It listens on 127.0.0.1 and is reached
// through the JVM proxy properties: POSTs to http://api.example carry the action in the "act" header and
// are answered with {"errCode":int,"errStr":string,"content":any}; GETs of any host serve a small PNG
// (or a tiny page for *.html).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class ApiServer {

    /** One act. Returns the content (Map, List, String...; null means {}), or throws Fail. */
    public interface Handler {
        Object handle(Request r);
    }

    /** Thrown by a handler to answer errCode/errStr (100 = not logged in). */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public Fail(int code, String errStr) { super(errStr); this.code = code; }
    }

    /** One API call as the handler sees it. */
    public static class Request {
        public final String act, host, path;
        /** Body fields as strings; a JSON array or object value is kept as its JSON text. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The parsed JSON body as sent (empty for multipart). */
        public final Map<String, Object> body = new LinkedHashMap<>();
        /** Field names of multipart file parts, one entry per file. */
        public final List<String> files = new ArrayList<>();
        private final Store store;
        private Store.User user;

        Request(String act, String host, String path, Store store) {
            this.act = act; this.host = host; this.path = path; this.store = store;
        }

        /** The param, or "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The param, or Fail(1) when absent or empty. */
        public String need(String name) {
            String v = p(name);
            if (v.isEmpty()) throw new Fail(1, "缺少参数 " + name);
            return v;
        }

        /** One page of the list from the offset in last_number (see ApiServer.page). */
        public Map<String, Object> page(List<?> all) {
            return ApiServer.page(all, intP("last_number", 0));
        }

        public int intP(String name, int def) {
            try { return Integer.parseInt(p(name).trim()); } catch (NumberFormatException e) { return def; }
        }

        /** The user named by user_id + token; Fail(100) when they do not match. */
        public Store.User user() {
            if (user == null) user = store.byToken(p("user_id"), p("token"));
            if (user == null) throw new Fail(100, "请先登录");
            return user;
        }

        /** The user if user_id + token match, else null (for acts that also work logged out). */
        public Store.User userOrNull() {
            if (user == null) user = store.byToken(p("user_id"), p("token"));
            return user;
        }

        @Override public String toString() { return act + " " + params + (files.isEmpty() ? "" : " files=" + files); }
    }

    public final Store store;
    /** Every API call received, in order (for tests). */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, Handler> acts = Collections.synchronizedMap(new LinkedHashMap<String, Handler>());
    private HttpServer server;
    private ExecutorService pool;
    private byte[] png;
    /**
     * RSA key that opens the "key" header of an encrypted call (the app's app.http encrypted path): the body
     * is then AES/CBC with that key and the answer is sent back the same way. Null: no call is decrypted.
     */
    public PrivateKey rsaKey;

    public ApiServer(Store store) {
        this.store = store;
        AccountActs.install(this);
        SignInActs.install(this);
        ArticleActs.install(this);
        SearchActs.install(this);
        AddressActs.install(this);
        ForumActs.install(this);
        MarketActs.install(this);
        MeActs.install(this);
        HomeActs.install(this);
        // Later act files of this package are installed here, e.g. HomeActs.install(this);
    }

    /** Starts on 127.0.0.1 with the default seed and points http.proxyHost/http.proxyPort at it. */
    public static ApiServer start() {
        return start(Store.load());
    }

    public static ApiServer start(Store store) {
        ApiServer s = new ApiServer(store);
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot bind", e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-api");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::exchange);
        s.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    public void register(String act, Handler h) { acts.put(act, h); }

    /** Rows of a paged list answer. */
    static final int PAGE = 10;

    /** One page of the list from offset start: {list, last_number}, the next offset or -1 after the last page. */
    static Map<String, Object> page(List<?> all, int start) {
        int from = Math.max(0, Math.min(start, all.size())), end = Math.min(all.size(), from + PAGE);
        return Json.obj("list", new ArrayList<>(all.subList(from, end)), "last_number", end < all.size() ? end : -1);
    }

    /** The handler registered for this act (null if none), e.g. to extend it. */
    public Handler handler(String act) { return acts.get(act); }

    public int port() { return server.getAddress().getPort(); }

    /** The last code mobile/verifyCode issued for this phone (null if none). */
    public String lastCode(String mobile) { return store.lastCode(mobile); }

    public void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        server = null;
    }

    private void exchange(HttpExchange ex) {
        try {
            String m = ex.getRequestMethod();
            if ("POST".equals(m)) api(ex);
            else if ("GET".equals(m) || "HEAD".equals(m)) asset(ex);
            else send(ex, 405, "text/plain", new byte[0]);
        } catch (IOException closed) {
            // the client went away (a cancelled call)
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String aesKey = rsaKey == null ? null : ex.getRequestHeaders().getFirst("key");
        if (aesKey != null) {
            aesKey = new String(rsa(Base64.getMimeDecoder().decode(URLDecoder.decode(aesKey, "UTF-8"))), StandardCharsets.UTF_8);
            raw = aes(Cipher.DECRYPT_MODE, aesKey, Base64.getMimeDecoder().decode(raw));
        }
        String act = ex.getRequestHeaders().getFirst("act");
        String path = ex.getRequestURI().getPath() == null ? "" : ex.getRequestURI().getPath();
        if (act == null || act.isEmpty()) act = path.replaceFirst("^/+", "");   // e.g. Home/Mobile/thumb_upload
        String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost() : ex.getRequestHeaders().getFirst("Host");
        Request r = new Request(act, host, path, store);
        int code = 0;
        String errStr = "";
        Object content = null;
        try {
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(ct, raw, r);
            else jsonBody(new String(raw, StandardCharsets.UTF_8), r);
            requests.add(r);
            Handler h = acts.get(act);
            if (h == null) throw new Fail(404, "未知接口 " + act);
            synchronized (store) {
                content = h.handle(r);
            }
        } catch (Fail f) {
            code = f.code;
            errStr = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            errStr = "服务器错误 " + e;
        }
        Object env = Json.obj("errCode", code, "errStr", errStr,
                "content", content == null ? new LinkedHashMap<String, Object>() : content);
        byte[] answer = Json.write(env).getBytes(StandardCharsets.UTF_8);
        if (aesKey != null) answer = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, aesKey, answer));
        send(ex, 200, "application/json;charset=utf-8", answer);
    }

    /** AES/CBC/PKCS5 with the app's key stretching (16 bytes, the last two copied from the first two) and IV. */
    private static byte[] aes(int mode, String key, byte[] data) throws IOException {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        k[14] = k[0];
        k[15] = k[1];
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec("0987654321FEDCBA".getBytes(StandardCharsets.UTF_8)));
            return c.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private byte[] rsa(byte[] data) throws IOException {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsaKey);
            return c.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void jsonBody(String text, Request r) {
        if (text.trim().isEmpty()) return;
        Object o;
        try { o = Json.parse(text); } catch (RuntimeException e) { throw new Fail(1, "请求格式错误"); }
        if (!(o instanceof Map)) throw new Fail(1, "请求格式错误");
        r.body.putAll((Map<String, Object>) o);
        for (Map.Entry<String, Object> e : r.body.entrySet()) {
            Object v = e.getValue();
            r.params.put(e.getKey(), v == null ? "" : v instanceof String ? (String) v
                    : v instanceof Map || v instanceof List ? Json.write(v) : String.valueOf(v));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-zA-Z])name=\"([^\"]*)\"");

    /** Simple text fields go to params; file parts are only counted (their field names go to files). */
    private static void multipart(String ct, byte[] raw, Request r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!b.find()) throw new Fail(1, "请求格式错误");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher n = NAME.matcher(head);
            if (!n.find()) continue;
            if (head.contains("filename=")) r.files.add(n.group(1));
            else r.params.put(n.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private void asset(HttpExchange ex) throws IOException {
        String path = String.valueOf(ex.getRequestURI().getPath());
        if (path.isEmpty() || path.equals("/")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".html") || path.endsWith(".htm")) {
            String page = "<html><head><meta charset=\"utf-8\"><title>stand-in</title></head><body><p>stand-in page "
                    + path.replace("<", "&lt;") + "</p></body></html>";
            send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", png());
        }
    }

    /** A 4x4 solid PNG, made once. */
    private synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 4; x++) for (int y = 0; y < 4; y++) img.setRGB(x, y, new Color(0x66, 0x99, 0xcc).getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client must not reuse one into a stand-in that a later test has replaced.
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Manual run: java -cp ... stubserver.ApiServer [seed.json]. Prints the port and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Store.load(Paths.get(args[0])) : Store.load());
        System.out.println("stand-in API server on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
