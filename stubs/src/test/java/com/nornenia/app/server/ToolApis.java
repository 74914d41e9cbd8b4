package com.nornenia.app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Answers of the tools area, from stubs/data/tools-catalogue.json: the three cloud-disk searches
 * (rows whose name holds the keyword; the third, placeholder data.example/pan, ten a page), the Lanzou listings (by share or folder id) and the
 * backend's app catalogue (api/app.php: a category's apps, or an app's page naming its download;
 * placeholder data.example/related: the other apps of an app's category),
 * a word-list translation between Chinese and English in Google's reply format, and the step
 * service of the step changer (placeholder data.example/step), which keeps each account's steps.
 */
final class ToolApis {
    private static final Map<String, String> STEPS = new java.util.concurrent.ConcurrentHashMap<>();

    private ToolApis() {
    }

    static void register(Map<String, ReplacementServer.Handler> hosts, Map<String, ReplacementServer.Handler> backend) {
        hosts.put("www.maoliyun.com", (ex, path, p) -> disk(ex, p.getOrDefault("keyword", ""), 1));
        hosts.put("www.aipanso.com", (ex, path, p) -> disk(ex, p.getOrDefault("k", ""), 1));
        hosts.put("data.example/pan", (ex, path, p) -> disk(ex, p.getOrDefault("keyword", ""), Integer.parseInt(p.getOrDefault("page", "1"))));
        hosts.put("www.lanzoux.com", ToolApis::lanzou);
        backend.put("/api/app.php", ToolApis::app);
        hosts.put("data.example/related", ToolApis::related);
        hosts.put("translate.googleapis.com", ToolApis::translate);
        hosts.put("data.example/step", (ex, path, p) -> {
            STEPS.put(p.getOrDefault("user", ""), p.getOrDefault("step", "0"));
            JsonObject reply = new JsonObject();
            reply.addProperty("msg", "修改成功，当前步数：" + STEPS.get(p.getOrDefault("user", "")));
            ReplacementServer.json(ex, reply);
        });
    }

    /** Longest known phrase first; unknown characters pass through. */
    private static void translate(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject words = ReplacementServer.data("tools-catalogue.json").getAsJsonObject("words");
        boolean toEnglish = "en".equals(p.get("tl"));
        Map<String, String> table = new java.util.HashMap<>();
        words.entrySet().forEach(e -> table.put(toEnglish ? e.getKey() : e.getValue().getAsString(), toEnglish ? e.getValue().getAsString() : e.getKey()));
        String q = p.getOrDefault("q", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < q.length(); ) {
            int end = q.length();
            while (end > i + 1 && !table.containsKey(q.substring(i, end).toLowerCase())) {
                end--;
            }
            String hit = table.get(q.substring(i, end).toLowerCase());
            out.append(hit == null ? q.substring(i, end) : (toEnglish && out.length() > 0 ? " " : "") + hit);
            i = end;
        }
        JsonArray part = new JsonArray();
        part.add(toEnglish ? out.toString() : out.toString().replace(" ", ""));
        part.add(q);
        JsonArray parts = new JsonArray();
        parts.add(part);
        JsonArray reply = new JsonArray();
        reply.add(parts);
        reply.add(com.google.gson.JsonNull.INSTANCE);
        // The third element echoes the sl parameter exactly as sent, or an empty string when it is
        // absent, unlike Google's reply, which puts the detected source language code there when
        // sl is auto.
        reply.add(p.getOrDefault("sl", ""));
        ReplacementServer.json(ex, reply);
    }

    private static void disk(HttpExchange ex, String keyword, int page) throws IOException {
        JsonArray list = new JsonArray();
        int skip = (page - 1) * 10;
        for (JsonElement row : ReplacementServer.data("tools-catalogue.json").getAsJsonArray("disk")) {
            String name = row.getAsJsonObject().get("name").getAsString();
            if (!keyword.isEmpty() && name.contains(keyword) && skip-- <= 0 && list.size() < 10) {
                JsonObject hit = row.getAsJsonObject().deepCopy();
                hit.addProperty("name", name.replace(keyword, "<font color=red>" + keyword + "</font>"));
                list.add(hit);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        ReplacementServer.json(ex, reply);
    }

    private static void lanzou(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject folders = ReplacementServer.data("tools-catalogue.json").getAsJsonObject("lanzou");
        String id = path.substring(1);
        if (!folders.has(id)) {
            ReplacementServer.send(ex, 404, "text/plain", ("no share " + id).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("zt", 1);
        reply.add("text", folders.get(id));
        ReplacementServer.json(ex, reply);
    }

    private static void app(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement row : ReplacementServer.data("tools-catalogue.json").getAsJsonArray("apps")) {
            JsonObject app = row.getAsJsonObject();
            if (app.get("appid").getAsString().equals(p.get("appid"))) {
                // The app's page: its script names the download link in two halves.
                String link = app.get("download").getAsString();
                int half = link.length() / 2;
                String html = "<html><head><script>var vkjxld = '" + link.substring(0, half) + "';\nvar hyggid = '"
                        + link.substring(half) + "';</script></head><body>" + app.get("name").getAsString() + "</body></html>";
                ReplacementServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (app.get("type").getAsString().equals(p.get("type"))) {
                list.add(app);
            }
        }
        if (p.containsKey("appid")) {
            ReplacementServer.send(ex, 404, "text/plain", "no such app".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        ReplacementServer.json(ex, reply);
    }

    private static void related(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonArray apps = ReplacementServer.data("tools-catalogue.json").getAsJsonArray("apps");
        String type = null;
        for (JsonElement row : apps) {
            if (row.getAsJsonObject().get("appid").getAsString().equals(p.get("appid"))) {
                type = row.getAsJsonObject().get("type").getAsString();
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement row : apps) {
            JsonObject app = row.getAsJsonObject();
            if (app.get("type").getAsString().equals(type) && !app.get("appid").getAsString().equals(p.get("appid"))) {
                list.add(app);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        ReplacementServer.json(ex, reply);
    }
}
