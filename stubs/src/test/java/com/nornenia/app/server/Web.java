package com.nornenia.app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the list and parse APIs of the web and short-video screens, under the placeholder
 * host data.example: site directory, sticker search, short-video parse, picture sets, VIP parse
 * interfaces and video parse. Answers come from stubs/data/web-data.json and the request; a share
 * link's id is its last path segment.
 */
final class Web {
    private Web() {
    }

    static void register(Map<String, ReplacementServer.Handler> hosts, Map<String, ReplacementServer.Handler> backend) {
        hosts.put("data.example/web", (ex, path, p) -> {
            if (!answer(ex, path, p)) {
                ReplacementServer.send(ex, 404, "text/plain", ("no data for " + path).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Answers a path under /web/; false for any other path. */
    private static boolean answer(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        if (!path.startsWith("/web/")) {
            return false;
        }
        JsonObject data = ReplacementServer.data("web-data.json");
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        String id = p.getOrDefault("url", "").replaceAll("^.*/([^/?]+)/?(\\?.*)?$", "$1");
        switch (path) {
            case "/web/sites":
                reply.add("list", data.get("sites"));
                break;
            case "/web/stickers":
                String keyword = p.getOrDefault("keyword", "");
                for (JsonElement s : data.getAsJsonArray("stickers")) {
                    if (!keyword.isEmpty() && s.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                        list.add(s);
                    }
                }
                reply.add("list", list);
                break;
            case "/web/shortvideo":
            case "/web/videoparse":
                JsonObject video = data.getAsJsonObject("videos").getAsJsonObject(id);
                if (video == null) {
                    ReplacementServer.send(ex, 404, "text/plain", "解析失败".getBytes(StandardCharsets.UTF_8));
                    return true;
                }
                reply.addProperty("title", video.get("title").getAsString());
                reply.addProperty("url", "https://data.example/web/media/" + id + ".mp4");
                for (int i = 1; i <= video.get("parts").getAsInt(); i++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", video.get("title").getAsString() + " " + i);
                    row.addProperty("url", "https://data.example/web/media/" + id + "-" + i + ".mp4");
                    list.add(row);
                }
                reply.add("list", list);
                break;
            case "/web/atlas":
                if (!data.getAsJsonObject("atlas").has(id)) {
                    ReplacementServer.send(ex, 404, "text/plain", "解析失败".getBytes(StandardCharsets.UTF_8));
                    return true;
                }
                for (int i = 1; i <= data.getAsJsonObject("atlas").get(id).getAsInt(); i++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("img", "https://data.example/web/atlas/" + id + "/" + i + ".png");
                    list.add(row);
                }
                reply.add("list", list);
                break;
            case "/web/vip":
                reply.add("list", data.get("vip"));
                break;
            default:
                ReplacementServer.send(ex, 404, "text/plain", ("no data for " + path).getBytes(StandardCharsets.UTF_8));
                return true;
        }
        ReplacementServer.json(ex, reply);
        return true;
    }
}
