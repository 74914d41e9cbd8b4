/*
 * Answers come only from home-catalogue.json and home-texts.json, never from the named hosts, and
 * a text reply cycles through its file's lines by the server's request count.
 */
package com.nornenia.app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Part of the replacement server (tests and the start only): the home area's answers. The app
 * search of the backend over a small catalogue, the horoscope pages and their list, and the nine
 * text APIs of the tools menu, each a line of home-texts.json picked in turn.
 */
final class Home {
    private Home() {
    }

    static void register(Map<String, ReplacementServer.Handler> hosts, Map<String, ReplacementServer.Handler> backend) {
        backend.put("/api/search.php", (ex, path, p) -> {
            JsonArray list = new JsonArray();
            for (JsonElement a : ReplacementServer.data("home-catalogue.json").getAsJsonArray("apps")) {
                if (!p.getOrDefault("name", "").isEmpty()
                        && a.getAsJsonObject().get("name").getAsString().contains(p.get("name"))) {
                    list.add(a);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("msg", list.size() == 0 ? "没有找到" : "获取成功");
            reply.add("list", list);
            ReplacementServer.json(ex, reply);
        });
        ReplacementServer.Handler text = (ex, path, p) -> {
            JsonObject texts = ReplacementServer.data("home-texts.json");
            if (!texts.has(path)) {
                ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            JsonArray lines = texts.getAsJsonArray(path);
            String line = lines.get(ReplacementServer.requests().size() % lines.size()).getAsString();
            ReplacementServer.send(ex, 200, "text/plain; charset=utf-8", line.getBytes(StandardCharsets.UTF_8));
        };
        hosts.put("cloud.qqshabi.cn", text);
        hosts.put("api.vvhan.com", text);
        hosts.put("api.pearktrue.cn", text);
    }
}
