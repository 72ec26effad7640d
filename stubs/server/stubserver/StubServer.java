// Replacement cloud server stand-in (not the real one): HTTP API, gateway, file downloads and WebSocket on loopback.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the heat pump cloud. Replies use {"code":200,"msg":"success","data":...} with HTTP 200;
 * errors carry another code and a Chinese msg. Files are served under /files/ with Range support.
 * Stub-only paths: GET /stub/sms?phone=, POST /stub/device/online|report|state.
 */
public class StubServer {
    public static final int DEFAULT_HTTP_PORT = 18080;
    public static final int DEFAULT_WS_PORT = 18081;
    private static final Pattern WS_PATH = Pattern.compile("^/webSocket/(\\d+)/?(\\?.*)?$");

    private final CloudLogic cloud = new CloudLogic(this);
    private final int httpPortWanted, wsPortWanted;
    private HttpServer http;
    private Ws ws;

    public StubServer() {
        this(DEFAULT_HTTP_PORT, DEFAULT_WS_PORT);
    }

    public StubServer(int httpPort, int wsPort) {
        this.httpPortWanted = httpPort;
        this.wsPortWanted = wsPort;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_WS_PORT;
        StubServer server = new StubServer(httpPort, wsPort);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[stub-cloud] HTTP http://127.0.0.1:" + server.httpPort()
                + "  WebSocket ws://127.0.0.1:" + server.wsPort() + "/webSocket/<userId>");
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPortWanted), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        ws = new Ws(new InetSocketAddress("127.0.0.1", wsPortWanted));
        ws.start();
        try {
            Exception failure = ws.started.await(10, TimeUnit.SECONDS) ? ws.failure : new IOException("超时");
            if (failure != null) {
                stop();
                throw new IOException("WebSocket 端口启动失败", failure);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
        if (ws != null) {
            try {
                ws.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ws = null;
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return ws.getPort();
    }

    // ---------------------------------------------------------------- test hooks

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (cloud) {
            return cloud.smsCode(phone);
        }
    }

    /** The user's id, or -1 when the phone is not registered. */
    public long userId(String phone) {
        synchronized (cloud) {
            CloudLogic.User u = cloud.user(phone);
            return u == null ? -1 : u.id;
        }
    }

    /** Makes the user's current access token expire (the next call gets 11017). */
    public void expireAccessToken(String phone) {
        synchronized (cloud) {
            cloud.expire(phone, false);
        }
    }

    /** Makes the user's current access and refresh tokens expire (the refresh gets 11016). */
    public void expireRefreshToken(String phone) {
        synchronized (cloud) {
            cloud.expire(phone, true);
        }
    }

    /** As if the account logged in elsewhere: current sessions get 11015. */
    public void kickOut(String phone) {
        synchronized (cloud) {
            CloudLogic.User u = cloud.user(phone);
            if (u != null) {
                cloud.kickOut(u.id);
            }
        }
    }

    /** Lifetimes of tokens issued from now on. */
    public void setTokenTtl(long accessMillis, long refreshMillis) {
        synchronized (cloud) {
            cloud.accessTtl = accessMillis;
            cloud.refreshTtl = refreshMillis;
        }
    }

    /** Sends a text frame to every open WebSocket of the user; returns how many got it. */
    public int sendToUser(long userId, String text) {
        Ws w = ws;
        return w == null ? 0 : w.send(userId, text);
    }

    /** Closes every open WebSocket of the user, as a dropped connection; returns how many. */
    public int dropSockets(long userId) {
        Ws w = ws;
        return w == null ? 0 : w.drop(userId);
    }

    /** Feedback stored so far: {content, userId, time}. */
    public List<JSONObject> feedback() {
        synchronized (cloud) {
            return new ArrayList<>(cloud.feedback);
        }
    }

    /** Logs stored so far: {type, text, userId, time}. */
    public List<JSONObject> logs() {
        synchronized (cloud) {
            return new ArrayList<>(cloud.logs);
        }
    }

    /** Publishes a new app version with a fresh package to download. */
    public void setAppLatestVersion(int versionIdentify, String versionNo, String versionContent) {
        synchronized (cloud) {
            cloud.setAppVersion(versionIdentify, versionNo, versionContent);
        }
    }

    /** Publishes a plugin version: a zip with module.json {"name": componentName} and index.android.bundle. */
    public void publishPlugin(int psId, int versionCompare, String versionIdentify, String componentName) {
        synchronized (cloud) {
            cloud.publishPlugin(psId, versionCompare, versionIdentify, componentName);
        }
    }

    /** Bytes of a served file, by the path after /files/ (e.g. "avatar/10001_ab12cd34.jpg"), or null. */
    public byte[] file(String path) {
        synchronized (cloud) {
            return cloud.files.get(path);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            int api = path.indexOf(CloudLogic.P + "/");
            if (api > 0) {
                path = path.substring(api);
            }
            CloudLogic.Req r = request(ex);
            JSONObject env = new JSONObject(true);
            Object data;
            synchronized (cloud) {
                try {
                    data = cloud.handle(path, r);
                    if (data == null) {
                        env.put("code", 404);
                        env.put("msg", "接口不存在");
                    } else {
                        env.put("code", 200);
                        env.put("msg", "success");
                        env.put("data", data);
                    }
                } catch (CloudLogic.ApiError e) {
                    env.put("code", e.code);
                    env.put("msg", e.getMessage());
                }
            }
            send(ex, env.getIntValue("code") == 404 && "接口不存在".equals(env.getString("msg")) ? 404 : 200, env);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject env = new JSONObject(true);
            env.put("code", 500);
            env.put("msg", "服务器内部错误");
            send(ex, 500, env);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, JSONObject env) throws IOException {
        byte[] bytes = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private CloudLogic.Req request(HttpExchange ex) throws IOException {
        CloudLogic.Req r = new CloudLogic.Req();
        List<String> auths = ex.getRequestHeaders().get("tecovie-auth");
        if (auths != null) {
            for (String a : auths) {
                String t = a == null ? "" : a.trim();
                if (!t.isEmpty()) {
                    r.token = t.substring(t.lastIndexOf(' ') + 1);
                    break;
                }
            }
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null ? "127.0.0.1:" + httpPort() : host);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            readMultipart(raw, type, r);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.body = JSON.parseObject(text);
            } else {
                putForm(text, r.body);
            }
        }
        JSONObject query = new JSONObject();
        putForm(ex.getRequestURI().getRawQuery(), query);
        query.remove("appId"); // 拦截器附加的公共参数
        query.remove("callback"); // 下载请求附带的回调对象
        for (Map.Entry<String, Object> e : query.entrySet()) {
            r.body.putIfAbsent(e.getKey(), e.getValue());
        }
        return r;
    }

    private static void putForm(String form, JSONObject into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Splits a multipart/form-data body: text parts go into the body, file parts into r.files. */
    private static void readMultipart(byte[] raw, String type, CloudLogic.Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int bodyEnd = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, bodyEnd));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String field = name.find() ? name.group(1) : "";
            if (file.find()) {
                r.files.add(new Object[]{field, file.group(1), content});
            } else {
                r.body.put(field, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Serves stored bytes; "Range: bytes=n-" (or n-m) gets 206 with the rest, for resumed downloads. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (cloud) {
            data = cloud.files.get(name);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String lower = name.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : lower.endsWith(".zip") ? "application/zip" : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0, to = data.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        boolean partial = m != null && m.matches();
        if (partial) {
            from = (int) Math.min(Long.parseLong(m.group(1)), Integer.MAX_VALUE);
            if (!m.group(2).isEmpty()) {
                to = (int) Math.min(Long.parseLong(m.group(2)), data.length - 1);
            }
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int len = to - from + 1;
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(partial ? 206 : 200, head ? -1 : len);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data, from, len);
            }
        }
    }

    // ---------------------------------------------------------------- WebSocket (server to app only)

    private static final class Ws extends WebSocketServer {
        final Map<Long, Set<WebSocket>> byUser = new ConcurrentHashMap<>();
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Ws(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            Matcher m = WS_PATH.matcher(handshake.getResourceDescriptor());
            if (!m.matches()) {
                conn.close(1008, "路径错误");
                return;
            }
            long userId = Long.parseLong(m.group(1));
            conn.setAttachment(userId);
            byUser.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Long userId = conn.getAttachment();
            if (userId != null && byUser.containsKey(userId)) {
                byUser.get(userId).remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // 客户端不发消息；收到的内容忽略
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        int drop(long userId) {
            int n = 0;
            for (WebSocket c : byUser.getOrDefault(userId, Set.of())) {
                c.close(1001, "连接断开");
                n++;
            }
            return n;
        }

        int send(long userId, String text) {
            int n = 0;
            for (WebSocket c : byUser.getOrDefault(userId, Set.of())) {
                if (c.isOpen()) {
                    c.send(text);
                    n++;
                }
            }
            return n;
        }
    }
}
