// Stand-in for the game's own server, which cannot be had here: the login check and the order
// create that YouAiSDKHelper calls, over HTTP on loopback. Run: java -cp target/classes stubs.GameServer PORT
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class GameServer {
    private static final AtomicLong orders = new AtomicLong();

    public static void main(String[] args) throws IOException {
        System.out.println("game server on 127.0.0.1:" + start(Integer.parseInt(args[0])));
    }

    /** Serves on loopback at port (0 takes a free one) from a daemon thread; returns the port. */
    public static int start(int port) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    answer(socket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return server.getLocalPort();
    }

    // The request line is read as it comes: sdkPay sends raw '|' characters, which a strict
    // HTTP server refuses.
    private static void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String[] target = in.readLine().split(" ")[1].split("\\?", 2);
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // headers are not needed
        }
        Map<String, String> query = new HashMap<>();
        for (String pair : target.length > 1 ? target[1].split("&") : new String[0]) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String status = "200 OK";
        String body;
        if (target[0].endsWith("/login")) {
            body = login(query);
        } else if (target[0].endsWith("/pay/create")) {
            body = create(query);
        } else {
            status = "404 Not Found";
            body = reply(0, "no such path: " + target[0]);
        }
        System.out.println("game server: " + target[0] + " " + query + " -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    // A channel sign-in becomes a game account, openId, with a new token of the game's own.
    private static String login(Map<String, String> query) {
        String uid = query.getOrDefault("uid", "");
        if (uid.isEmpty() || query.getOrDefault("token", "").isEmpty()) {
            return reply(0, "uid and token are required");
        }
        int userType = Integer.parseInt(query.getOrDefault("userType", "0"));
        return reply(1, "{\"openId\":" + quote(query.get("channel") + "_" + uid) + ",\"token\":"
                + quote(UUID.randomUUID().toString()) + ",\"userType\":" + userType
                + ",\"timestamp\":" + quote(String.valueOf(System.currentTimeMillis() / 1000)) + "}");
    }

    private static String create(Map<String, String> query) {
        if (query.getOrDefault("openId", "").isEmpty()) {
            return reply(0, "openId is required: log in first");
        }
        return reply(1, "{\"queryId\":" + quote(UUID.randomUUID().toString()) + ",\"orderId\":"
                + quote(query.get("sdkSimpleName") + System.currentTimeMillis() + "_" + orders.incrementAndGet()) + "}");
    }

    private static String reply(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
