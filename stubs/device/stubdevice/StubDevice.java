// Stand-in for the heat pump in access-point mode (not the real device): takes the home Wi-Fi over TCP, then comes online at the replacement cloud.
package stubdevice;

import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Listens where the app's device AP setting points. Each connection sends one frame (4-byte big-endian
 * length, then UTF-8 JSON {ssid, pwd, code}); the device answers in the same framing, then, as once on the
 * home Wi-Fi, registers with the cloud (POST /stub/device/online {code, productKey, deviceName}) so that
 * binding by that code finds it.
 */
public class StubDevice {
    private final String productKey;
    private final String deviceName;
    private final String cloudBaseUrl;
    private ServerSocket server;
    private volatile JSONObject received;
    private volatile String onlineCode;

    public StubDevice(String productKey, String deviceName, String cloudBaseUrl) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.cloudBaseUrl = cloudBaseUrl.endsWith("/") ? cloudBaseUrl : cloudBaseUrl + "/";
    }

    public synchronized void start(String host, int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName(host), port));
        ServerSocket s = server;
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try (Socket c = s.accept()) {
                    serve(c);
                } catch (Exception e) {
                    if (!s.isClosed()) {
                        System.err.println("[stub-device] " + e);
                    }
                }
            }
        }, "stub-device-" + port);
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        server = null;
    }

    /** The last credentials frame read, or null. */
    public JSONObject received() {
        return received;
    }

    /** The code the device came online with at the cloud, or null before then. */
    public String onlineCode() {
        return onlineCode;
    }

    private void serve(Socket c) throws IOException {
        DataInputStream in = new DataInputStream(c.getInputStream());
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        JSONObject wifi = JSONObject.parseObject(new String(body, StandardCharsets.UTF_8));
        received = wifi;
        JSONObject reply = new JSONObject(true);
        reply.put("code", 0);
        reply.put("msg", "ok");
        reply.put("productKey", productKey);
        reply.put("deviceName", deviceName);
        byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        DataOutputStream o = new DataOutputStream(c.getOutputStream());
        o.writeInt(out.length);
        o.write(out);
        o.flush();
        comeOnline(wifi.getString("code"));
    }

    /** Registers with the cloud as online under code (a sub-device gets it from its gateway; null: just online). */
    public void comeOnline(String code) throws IOException {
        JSONObject b = new JSONObject(true);
        b.put("code", code);
        b.put("productKey", productKey);
        b.put("deviceName", deviceName);
        HttpURLConnection http = (HttpURLConnection) new URL(cloudBaseUrl + "stub/device/online").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = http.getOutputStream()) {
            os.write(b.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (JSONObject.parseObject(answer).getIntValue("code") != 200) {
            throw new IOException("cloud refused: " + answer);
        }
        onlineCode = code;
    }
}
