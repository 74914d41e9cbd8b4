package com.nornenia.app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

/**
 * Part of the replacement server (tests and the start only): the content lists. Films and videos,
 * notices, hot list, news, history, articles, dictionary, abbreviations, games, horoscopes
 * (data.example, the placeholder host the code names), the adesk wallpaper and avatar services,
 * the QQ privilege lookup, the icon search and the horoscope pages, each answer computed from the
 * request (keyword filter, paging, the id looked up) and stubs/data/content-*.json.
 */
final class Content {
    private static final int PAGE = 2;

    private Content() {
    }

    static void register(Map<String, ReplacementServer.Handler> hosts, Map<String, ReplacementServer.Handler> backend) {
        hosts.put("data.example", Content::data);
        hosts.put("service.picasso.adesk.com", (ex, path, p) -> adesk(ex, path, p, "wallpaper", "vertical", null));
        hosts.put("so.picasso.adesk.com", (ex, path, p) -> adesk(ex, path, p, "wallpaper", "wallpaper",
                URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8)));
        hosts.put("service.avatar.adesk.com", (ex, path, p) -> adesk(ex, path, p, "avatar", "avatar", null));
        hosts.put("api.kit9.cn", Content::qq);
        hosts.put("www.iconfont.cn", Content::icons);
        hosts.put("m.xzw.com", Content::horoscopePage);
    }

    private static void data(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject lists = ReplacementServer.data("content-lists.json");
        JsonObject reply = new JsonObject();
        String wd = p.getOrDefault("wd", "");
        if (path.startsWith("/api.php/provide/vod/") || path.equals("/video/list") || path.equals("/video/search")) {
            JsonArray rows = new JsonArray();
            String type = p.getOrDefault("t", p.get("type"));
            for (JsonElement e : films()) {
                JsonObject vod = e.getAsJsonObject();
                if ((type == null || vod.get("type_id").getAsString().equals(type)) && vod.get("vod_name").getAsString().contains(wd)) {
                    rows.add(path.startsWith("/video/") ? videoRow(vod, path.equals("/video/search")) : vod);
                }
            }
            reply.add("list", page(rows, Integer.parseInt(p.getOrDefault("pg", p.getOrDefault("page", "1")))));
        } else if (path.equals("/video/details")) {
            JsonObject vod = find(films(), "vod_id", p.get("id"));
            if (vod == null) {
                notFound(ex, path);
                return;
            }
            JsonArray sources = new JsonArray();
            for (String line : new String[]{"线路一", "线路二"}) {
                JsonObject source = new JsonObject();
                source.addProperty("name", line);
                JsonArray episodes = new JsonArray();
                for (String ep : vod.get("vod_play_url").getAsString().split("#")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", ep.substring(0, ep.indexOf('$')));
                    row.addProperty("url", ep.substring(ep.indexOf('$') + 1).replace("/vod/", line.equals("线路一") ? "/vod/" : "/vod2/"));
                    episodes.add(row);
                }
                source.add("list", episodes);
                sources.add(source);
            }
            reply.add("sources", sources);
        } else if (path.equals("/inform/list")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : lists.getAsJsonArray("inform")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                // Tab 0 (最新) takes every source.
                if (p.get("type").equals("0") || row.get("type").getAsString().equals(p.get("type"))) {
                    row.addProperty("img", "https://data.example/inform/" + row.get("id").getAsString() + ".png");
                    row.remove("content");
                    rows.add(row);
                }
            }
            reply.add("list", page(rows, Integer.parseInt(p.getOrDefault("page", "1"))));
        } else if (path.equals("/inform/details")) {
            JsonObject row = find(lists.getAsJsonArray("inform"), "id", p.get("id"));
            if (row == null) {
                notFound(ex, path);
                return;
            }
            reply = row;
        } else if (path.equals("/hotsearch")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : lists.getAsJsonArray("hot")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("href", "https://www.baidu.com/s?wd=" + java.net.URLEncoder.encode(row.get("text").getAsString(), StandardCharsets.UTF_8));
                rows.add(row);
            }
            reply.add("list", rows);
        } else if (path.equals("/news/today")) {
            LocalDate today = LocalDate.now();
            reply.addProperty("date", today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日");
            reply.add("news", lists.get("news"));
            reply.addProperty("image", "https://data.example/news/" + today + ".png");
        } else if (path.equals("/history/today")) {
            LocalDate today = LocalDate.now();
            JsonArray rows = new JsonArray();
            for (JsonElement e : lists.getAsJsonArray("history")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("time", row.remove("year").getAsString() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日");
                row.addProperty("img", "https://data.example/history/" + row.get("time").getAsString().substring(0, 4) + ".png");
                rows.add(row);
            }
            reply.add("list", rows);
        } else if (path.equals("/placard")) {
            // The reply is the address of the sign picture drawn for the text.
            ReplacementServer.send(ex, 200, "text/plain", ("https://data.example/placard/"
                    + Integer.toHexString(p.getOrDefault("msg", "").hashCode()) + ".png").getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.equals("/article/random")) {
            JsonArray articles = lists.getAsJsonArray("articles");
            reply = articles.get(ReplacementServer.requests().size() % articles.size()).getAsJsonObject();
        } else if (path.equals("/dictionary")) {
            JsonElement entry = lists.getAsJsonObject("dictionary").get(p.getOrDefault("word", ""));
            if (entry == null) {
                notFound(ex, path);
                return;
            }
            entry.getAsJsonObject().addProperty("voices", "https://data.example/voice/" + entry.getAsJsonObject().get("pinyin").getAsString() + ".mp3");
            JsonObject data = new JsonObject();
            data.add("blog", entry);
            reply.add("data", data);
        } else if (path.equals("/abbreviation")) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, JsonElement> e : lists.getAsJsonObject("abbreviation").entrySet()) {
                if (e.getKey().startsWith(p.getOrDefault("text", "").toLowerCase())) {
                    for (JsonElement word : e.getValue().getAsJsonArray()) {
                        JsonObject row = new JsonObject();
                        row.add("name", word);
                        rows.add(row);
                    }
                }
            }
            reply.add("list", rows);
        } else if (path.equals("/games/nes")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : lists.getAsJsonArray("games")) {
                JsonObject row = new JsonObject();
                row.add("name", e.getAsJsonObject().get("name"));
                row.addProperty("url", "https://data.example/games/nes/play.html?rom=" + e.getAsJsonObject().get("id").getAsString());
                rows.add(row);
            }
            reply.add("list", rows);
        } else if (path.equals("/raw/master/xingzuo")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : lists.getAsJsonArray("horoscope")) {
                String sign = e.getAsJsonObject().get("sign").getAsString();
                JsonObject row = new JsonObject();
                row.add("name", e.getAsJsonObject().get("name"));
                row.addProperty("img", "https://m.xzw.com/static/" + sign + ".png");
                row.addProperty("url", "https://m.xzw.com/fortune/" + sign + "/");
                rows.add(row);
            }
            ReplacementServer.json(ex, rows);
            return;
        } else {
            notFound(ex, path);
            return;
        }
        ReplacementServer.json(ex, reply);
    }

    /** The film catalogue with poster, category name and play list ("name$url" joined by "#"). */
    private static JsonArray films() throws IOException {
        JsonObject films = ReplacementServer.data("content-films.json");
        JsonArray vods = films.getAsJsonArray("vods");
        for (JsonElement e : vods) {
            JsonObject vod = e.getAsJsonObject();
            String id = vod.get("vod_id").getAsString();
            vod.addProperty("vod_pic", "https://data.example/vod/" + id + ".jpg");
            vod.add("type_name", films.getAsJsonArray("types").get(vod.get("type_id").getAsInt() - 1));
            StringBuilder play = new StringBuilder();
            JsonArray episodes = vod.remove("episodes").getAsJsonArray();
            for (int i = 0; i < episodes.size(); i++) {
                play.append(i == 0 ? "" : "#").append(episodes.get(i).getAsString()).append("$https://data.example/vod/").append(id).append('/').append(i + 1).append(".m3u8");
            }
            vod.addProperty("vod_play_url", play.toString());
        }
        return vods;
    }

    private static JsonObject videoRow(JsonObject vod, boolean search) {
        JsonObject row = new JsonObject();
        row.add("img", vod.get("vod_pic"));
        if (search) {
            row.add("name", vod.get("vod_name"));
            row.add("name1", vod.get("type_name"));
            row.add("name2", vod.get("vod_remarks"));
            row.addProperty("url", "https://data.example/video/details?id=" + vod.get("vod_id").getAsString());
        } else {
            row.add("title", vod.get("vod_name"));
            String play = vod.get("vod_play_url").getAsString();
            row.addProperty("url", play.substring(play.indexOf('$') + 1, play.contains("#") ? play.indexOf('#') : play.length()));
        }
        return row;
    }

    /** The adesk services: "/category" lists the categories, "/category/{id}/..." a page of one. */
    private static void adesk(HttpExchange ex, String path, Map<String, String> p, String kind, String key, String keyword) throws IOException {
        JsonArray categories = ReplacementServer.data("content-adesk.json").getAsJsonArray(kind);
        JsonObject res = new JsonObject();
        if (path.endsWith("/category")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject row = new JsonObject();
                row.add("id", e.getAsJsonObject().get("id"));
                row.add("name", e.getAsJsonObject().get("name"));
                row.addProperty("cover", "http://img5.adesk.com/" + kind + "/" + e.getAsJsonObject().get("id").getAsString() + "/cover.jpg");
                rows.add(row);
            }
            res.add("category", rows);
        } else {
            String[] parts = path.split("/");
            JsonObject only = keyword == null ? find(categories, "id", parts[parts.length - 2]) : null;
            if (keyword == null && only == null) {
                notFound(ex, path);
                return;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject c = e.getAsJsonObject();
                boolean match = keyword == null ? c == only : c.get("name").getAsString().contains(keyword)
                        || c.getAsJsonArray("tags").toString().contains("\"" + keyword + "\"");
                for (int i = 1; match && i <= c.get("count").getAsInt(); i++) {
                    JsonObject row = new JsonObject();
                    String img = "http://img5.adesk.com/" + kind + "/" + c.get("id").getAsString() + "/" + i + ".jpg";
                    row.addProperty("id", c.get("id").getAsString() + "-" + i);
                    row.addProperty(kind.equals("avatar") ? "thumb" : "img", img);
                    rows.add(row);
                }
            }
            int skip = Integer.parseInt(p.getOrDefault("skip", "0"));
            int limit = Integer.parseInt(p.getOrDefault("limit", "30"));
            JsonArray slice = new JsonArray();
            for (int i = skip; i < Math.min(rows.size(), skip + limit); i++) {
                slice.add(rows.get(i));
            }
            res.add(key, slice);
        }
        JsonObject reply = new JsonObject();
        reply.add("res", res);
        ReplacementServer.json(ex, reply);
    }

    private static void qq(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String qq = p.getOrDefault("qq", "");
        JsonElement account = ReplacementServer.data("content-lists.json").getAsJsonObject("qq").get(qq);
        JsonObject reply = new JsonObject();
        reply.addProperty("avatar", "https://api.kit9.cn/avatar/" + qq + ".png");
        if (account == null) {
            // A number with no services gets a message where the list would be.
            reply.addProperty("code", 201);
            reply.addProperty("data", "该QQ未开通任何业务");
        } else {
            reply.addProperty("code", 200);
            reply.add("name", account.getAsJsonObject().get("name"));
            reply.add("data", account.getAsJsonObject().get("data"));
        }
        ReplacementServer.json(ex, reply);
    }

    private static void icons(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement e : ReplacementServer.data("content-lists.json").getAsJsonArray("icons")) {
            JsonObject icon = e.getAsJsonObject();
            if (icon.get("name").getAsString().contains(p.getOrDefault("q", ""))) {
                JsonObject row = new JsonObject();
                row.add("name", icon.get("name"));
                row.addProperty("show_svg", "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\">" + icon.get("shape").getAsString() + "</svg>");
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("icons", page(rows, Integer.parseInt(p.getOrDefault("page", "1")), Integer.parseInt(p.getOrDefault("pageSize", "54"))));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        ReplacementServer.json(ex, reply);
    }

    /** A horoscope page with the markers the Tools tab cuts its card from. */
    private static void horoscopePage(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String sign = path.replaceAll("^/fortune/([a-z]+)/?$", "$1");
        JsonObject h = find(ReplacementServer.data("content-lists.json").getAsJsonArray("horoscope"), "sign", sign);
        if (h == null) {
            notFound(ex, path);
            return;
        }
        String name = h.get("name").getAsString();
        String html = "<html><head><meta name=\"description\" content=\"" + name + "今日运势：" + h.get("text").getAsString()
                + "\"></head><body><div><em><img src=\"/static/" + sign + ".png\"></em><h2>" + name + "<i></i></h2><h3><i></i>"
                + LocalDate.now() + "<i></i></h3></div></body></html>";
        ReplacementServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray page(JsonArray rows, int page) {
        return page(rows, page, PAGE);
    }

    private static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(rows.size(), page * size); i++) {
            slice.add(rows.get(i));
        }
        return slice;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void notFound(HttpExchange ex, String path) throws IOException {
        ReplacementServer.send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }
}
