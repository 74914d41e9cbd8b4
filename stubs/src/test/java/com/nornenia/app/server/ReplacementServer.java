package com.nornenia.app.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornenia.app.net.LoopbackRouting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend and for the public APIs whose replies the app parses; used by the
 * tests and the start only. Plain HTTP on 127.0.0.1:8787 (the app's api_base setting points here;
 * LoopbackRouting sends every other host here too, as the first path segment). Each answer is
 * computed from the request and the data files in stubs/data. Memberships are unpaid unless a test
 * calls {@link #markPaid}; card activation always refuses; payment never completes.
 * Its state lives in System properties, so that every class loader (Robolectric's sandboxes, the
 * start) sees the one server of the JVM.
 */
public final class ReplacementServer {
    public static final int PORT = 8787;
    private static final Path DATA = Paths.get("stubs", "data");
    private static final Gson GSON = new Gson();

    /**
     * The public APIs the app parses, by host, or by host and first path segment ("data.example/web")
     * where several areas share a host; each area's answers live in a class of its own.
     */
    static final Map<String, Handler> HOSTS = new java.util.HashMap<>();
    /** Backend paths beyond the start's own (config, login, banners, gift, pay). */
    static final Map<String, Handler> BACKEND = new java.util.HashMap<>();

    static {
        // Each area registers its hosts and backend paths here, one line a class.
        Content.register(HOSTS, BACKEND);
        ToolApis.register(HOSTS, BACKEND);
        Web.register(HOSTS, BACKEND);
        PictureApis.register(HOSTS, BACKEND);
        MediaApis.register(HOSTS, BACKEND);
        Home.register(HOSTS, BACKEND);
    }

    /** Answers one request: path without the host, query and form parameters merged. */
    interface Handler {
        void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException;
    }

    private ReplacementServer() {
    }

    /** Starts the server once per JVM and points LoopbackRouting at it. */
    public static synchronized void start() throws IOException {
        if (System.getProperties().get("app.server") != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", ReplacementServer::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put("app.server", server);
        System.getProperties().put("app.server.requests", new CopyOnWriteArrayList<String>());
        System.getProperties().put("app.server.paid", ConcurrentHashMap.newKeySet());
        System.setProperty(LoopbackRouting.PORT, String.valueOf(PORT));
    }

    /** Every request so far, as "METHOD host/path?query body" (host "backend" for the app's own). */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        return (List<String>) System.getProperties().get("app.server.requests");
    }

    /** A test's own call: the account with this email is a paid member from now on. */
    @SuppressWarnings("unchecked")
    public static void markPaid(String email) {
        ((Set<String>) System.getProperties().get("app.server.paid")).add(email);
    }

    @SuppressWarnings("unchecked")
    private static boolean paid(String email) {
        return ((Set<String>) System.getProperties().get("app.server.paid")).contains(email);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String body = read(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("X-Original-Host");
            if (host == null) {
                host = "backend";
            } else {
                path = path.substring(host.length() + 1);
            }
            requests().add(ex.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query)
                    + (body.isEmpty() ? "" : " " + body));
            Map<String, String> params = form(query);
            params.putAll(form(body));
            // Any path ending in a picture extension gets Media.png's bytes labelled image/png
            // before any backend or host handler is consulted, so jpg, gif and webp requests also
            // receive PNG data.
            if (path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
                send(ex, 200, "image/png", Media.png(path));
            } else if (host.equals("backend")) {
                backend(ex, path, params);
            } else if (host.equals("v1.hitokoto.cn")) {
                JsonArray lines = data("hitokoto.json").getAsJsonArray("lines");
                JsonObject reply = new JsonObject();
                // The real hitokoto API picks a sentence at random and replies with further fields
                // such as its source and type; here only hitokoto is set, chosen by the number of
                // requests so far.
                reply.addProperty("hitokoto", lines.get(requests().size() % lines.size()).getAsString());
                json(ex, reply);
            } else if (HOSTS.containsKey(host + top(path)) || HOSTS.containsKey(host)) {
                HOSTS.getOrDefault(host + top(path), HOSTS.get(host)).handle(ex, path, params);
            } else {
                send(ex, 404, "text/plain", ("no replacement for " + host + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void backend(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "/api/config.php":
                json(ex, data("config.json"));
                return;
            case "/api/login.php": {
                String email = p.getOrDefault("email", "");
                boolean known = false;
                for (JsonElement a : data("accounts.json").getAsJsonArray("accounts")) {
                    JsonObject account = a.getAsJsonObject();
                    known |= (account.get("qq").getAsString() + "@qq.com").equals(email)
                            && account.get("password").getAsString().equals(p.get("code"));
                }
                if (!known) {
                    reply.addProperty("msg", "账号或密码错误");
                } else {
                    reply.addProperty("msg", "登录成功");
                    reply.addProperty("email", email);
                    reply.addProperty("token", token(email));
                    reply.addProperty("notice", data("accounts.json").get("notice").getAsString());
                    reply.addProperty("user", paid(email) ? "true" : "false");
                    reply.addProperty("time", paid(email) ? "2099-12-31" : "未开通");
                }
                json(ex, reply);
                return;
            }
            case "/api/gift.php":
                // Card activation: no card is valid here.
                reply.addProperty("msg", "卡密无效或已被使用");
                json(ex, reply);
                return;
            case "/api/frie.php":
                reply.add("list", data("banners.json").getAsJsonArray("list"));
                json(ex, reply);
                return;
            case "/api/frie_api.php": {
                for (JsonElement b : data("banners.json").getAsJsonArray("list")) {
                    if (b.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                        reply.addProperty("msg", "跳转");
                        reply.addProperty("link", b.getAsJsonObject().get("link").getAsString());
                    }
                }
                if (!reply.has("msg")) {
                    reply.addProperty("msg", "不存在");
                }
                json(ex, reply);
                return;
            }
            case "/pay/index.php": {
                JsonObject prices = data("prices.json");
                if ("get".equals(p.get("type"))) {
                    json(ex, prices);
                } else {
                    // The pay page: shows the chosen plan's price; no payment can complete here.
                    String price = prices.has(p.getOrDefault("value", "")) ? prices.get(p.get("value")).getAsString() : "?";
                    String html = "<html><body><h3>开通会员</h3><p>" + p.getOrDefault("email", "") + "</p><p>¥ " + price
                            + " (" + p.getOrDefault("type", "") + ")</p><p>支付暂不可用</p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            default:
                if (BACKEND.containsKey(path)) {
                    BACKEND.get(path).handle(ex, path, p);
                    return;
                }
                send(ex, 404, "text/plain", ("no backend path " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The first segment of a path: "/web" for "/web/sites". */
    private static String top(String path) {
        int end = path.indexOf('/', 1);
        return end < 0 ? path : path.substring(0, end);
    }

    static JsonObject data(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String token(String email) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(email.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.substring(0, 32);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static void json(HttpExchange ex, JsonElement reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // As a file host does: "Range: bytes=a-" or "bytes=a-b" gets 206 and that slice (Aria asks for it).
        String range = ex.getRequestHeaders().getFirst("Range");
        if (code == 200 && range != null && range.matches("bytes=\\d+-\\d*") && body.length > 0) {
            String[] ends = range.substring(6).split("-", -1);
            // A start past the end is clamped to the last byte and answered 206, whereas an HTTP
            // server following the range rules answers 416 for an unsatisfiable range.
            int from = Math.min(Integer.parseInt(ends[0]), body.length - 1);
            int to = ends[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(ends[1]), body.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = java.util.Arrays.copyOfRange(body, from, to + 1);
            code = 206;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
