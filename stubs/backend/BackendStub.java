package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, run with the JDK alone: java stubs/backend/BackendStub.java [port]
 * (8080 by default; tests start it on a free port). A WeChat sign-in code finds or makes one user
 * (level 1); the VIP product's title and price come from the settings vip.title and vip.money; a
 * paid order makes its user a member (level 2) until a year later; a removed account is forgotten;
 * feedback is kept.
 */
public class BackendStub {

    public static class Account {
        public final String openId;
        public final int id;
        public String username;
        public String headimgurl;
        public int level = 1;
        public String endTime = "";

        Account(String openId, int id, String headimgurl) {
            this.openId = openId;
            this.id = id;
            this.username = "微信用户" + id;
            this.headimgurl = headimgurl;
        }
    }

    public final Map<String, Account> users = new ConcurrentHashMap<>();
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private final AtomicInteger nextUser = new AtomicInteger(1);
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        BackendStub backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on port " + backend.port());
    }

    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Account account = users.get(String.valueOf(query.get("openId")));
        byte[] answer = null;
        String type = "application/json; charset=utf-8";
        switch (exchange.getRequestURI().getPath()) {
            case "/user/login":
                String code = query.get("code");
                if (code != null && !code.isEmpty()) {
                    answer = json(users.computeIfAbsent("wx_" + code, openId -> new Account(openId, nextUser.getAndIncrement(),
                            "http://127.0.0.1:" + port() + "/head.png")));
                }
                break;
            case "/user/info":
                if (account != null) answer = json(account);
                break;
            case "/user/delete":
                if (users.remove(String.valueOf(query.get("openId"))) != null) answer = "ok".getBytes(StandardCharsets.UTF_8);
                break;
            case "/vip/price":
                answer = String.format("{\"title\":\"%s\",\"money\":\"%s\"}", System.getProperty("vip.title", "年度会员"),
                        System.getProperty("vip.money", "68.80")).getBytes(StandardCharsets.UTF_8);
                break;
            case "/order/create":
                if (account != null) {
                    String order = "order" + nextOrder.getAndIncrement();
                    orders.put(order, account.openId);
                    answer = order.getBytes(StandardCharsets.UTF_8);
                }
                break;
            case "/order/paid":
                Account payer = users.get(String.valueOf(orders.remove(String.valueOf(query.get("order")))));
                if (payer != null) {
                    LocalDate from = payer.endTime.isEmpty() ? LocalDate.now() : LocalDate.parse(payer.endTime);
                    payer.level = 2;
                    payer.endTime = from.plusYears(1).toString();
                    answer = "ok".getBytes(StandardCharsets.UTF_8);
                }
                break;
            case "/feedback":
                if (!body.isEmpty()) {
                    feedback.add(body);
                    answer = "ok".getBytes(StandardCharsets.UTF_8);
                }
                break;
            case "/head.png":
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int[] blue = new int[64 * 64];
                Arrays.fill(blue, 0x4A90D9);
                image.setRGB(0, 0, 64, 64, blue, 0, 64);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                answer = png.toByteArray();
                type = "image/png";
                break;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        if (answer != null) exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private static byte[] json(Account a) {
        return String.format("{\"openId\":\"%s\",\"id\":%d,\"username\":\"%s\",\"headimgurl\":\"%s\",\"level\":%d,\"end_time\":\"%s\"}",
                a.openId, a.id, a.username, a.headimgurl, a.level, a.endTime).getBytes(StandardCharsets.UTF_8);
    }
}
