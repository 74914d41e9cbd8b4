package com.nornenia.app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

/**
 * Part of the replacement server (tests and the start only): the content lists (data.example, the
 * placeholder host the code names; adesk wallpapers and avatars; QQ privileges; icon search;
 * horoscope pages), computed from the request and stubs/data/content-*.json.
 */
final class Content {
    private static final String DATA = "https://data.example";

    private Content() {
    }

    static void register(Map<String, ReplacementServer.Handler> hosts, Map<String, ReplacementServer.Handler> backend) {
        hosts.put("data.example", Content::data);
        hosts.put("service.picasso.adesk.com", (ex, path, p) -> adesk(ex, path, p, "wallpaper", "vertical", null));
        hosts.put("so.picasso.adesk.com", (ex, path, p) -> adesk(ex, path, p, "wallpaper", "wallpaper", path.substring(path.lastIndexOf('/') + 1)));
        hosts.put("service.avatar.adesk.com", (ex, path, p) -> adesk(ex, path, p, "avatar", "avatar", null));
        hosts.put("api.kit9.cn", Content::qq);
        hosts.put("www.iconfont.cn", Content::icons);
        hosts.put("m.xzw.com", Content::horoscopePage);
    }

    /** A JSON object of key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new com.google.gson.JsonPrimitive(String.valueOf(kv[i + 1])));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static void data(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject lists = ReplacementServer.data("content-lists.json");
        JsonArray rows = new JsonArray();
        int page = Integer.parseInt(p.getOrDefault("pg", p.getOrDefault("page", "1")));
        LocalDate today = LocalDate.now();
        String md = today.getMonthValue() + "月" + today.getDayOfMonth() + "日";
        JsonElement reply = obj("list", rows);
        switch (path) {
            case "/api.php/provide/vod/":
            case "/video/list":
            case "/video/search": {
                JsonArray found = new JsonArray();
                String type = p.getOrDefault("t", p.get("type"));
                for (JsonElement e : films()) {
                    JsonObject vod = e.getAsJsonObject();
                    if ((type == null || s(vod, "type_id").equals(type)) && s(vod, "vod_name").contains(p.getOrDefault("wd", ""))) {
                        found.add(path.equals("/video/list") ? obj("title", vod.get("vod_name"), "img", vod.get("vod_pic"),
                                "url", DATA + "/vod/" + s(vod, "vod_id") + "/1.m3u8")
                                : path.equals("/video/search") ? obj("img", vod.get("vod_pic"), "name", vod.get("vod_name"), "name1", vod.get("type_name"),
                                "name2", vod.get("vod_remarks"), "url", DATA + "/video/details?id=" + s(vod, "vod_id")) : vod);
                    }
                }
                // Two a page.
                for (int i = (page - 1) * 2; i < Math.min(found.size(), page * 2); i++) {
                    rows.add(found.get(i));
                }
                break;
            }
            case "/video/details": {
                JsonObject vod = find(films(), "vod_id", p.get("id"));
                if (vod == null) {
                    notFound(ex, path);
                    return;
                }
                JsonArray sources = new JsonArray();
                for (String line : new String[]{"/vod/", "/vod2/"}) {
                    JsonArray episodes = new JsonArray();
                    for (String ep : s(vod, "vod_play_url").replace("/vod/", line).split("#")) {
                        episodes.add(obj("name", ep.substring(0, ep.indexOf('$')), "url", ep.substring(ep.indexOf('$') + 1)));
                    }
                    sources.add(obj("name", line.equals("/vod/") ? "线路一" : "线路二", "list", episodes));
                }
                reply = obj("sources", sources);
                break;
            }
            case "/inform/list":
                for (JsonElement e : lists.getAsJsonArray("inform")) {
                    JsonObject row = e.getAsJsonObject();
                    // Tab 0 (最新) takes every source; ten a page.
                    if ((p.get("type").equals("0") || s(row, "type").equals(p.get("type"))) && page == 1) {
                        rows.add(obj("id", row.get("id"), "name", row.get("name"), "date", row.get("date"), "img", DATA + "/inform/" + s(row, "id") + ".png"));
                    }
                }
                break;
            case "/inform/details":
                reply = find(lists.getAsJsonArray("inform"), "id", p.get("id"));
                if (reply == null) {
                    notFound(ex, path);
                    return;
                }
                break;
            case "/hotsearch":
                for (JsonElement e : lists.getAsJsonArray("hot")) {
                    JsonObject row = e.getAsJsonObject();
                    rows.add(obj("text", row.get("text"), "heat", row.get("heat"), "href", "https://www.baidu.com/s?wd=" + URLEncoder.encode(s(row, "text"), StandardCharsets.UTF_8)));
                }
                break;
            case "/news/today":
                reply = obj("date", today.getYear() + "年" + md, "news", lists.get("news"), "image", DATA + "/news/" + today + ".png");
                break;
            case "/history/today":
                for (JsonElement e : lists.getAsJsonArray("history")) {
                    JsonObject row = e.getAsJsonObject();
                    rows.add(obj("time", s(row, "year") + "年" + md, "name", row.get("name"), "gk", row.get("gk"), "img", DATA + "/history/" + s(row, "year") + ".png"));
                }
                break;
            case "/placard":
                // The reply is the address of the sign picture drawn for the text.
                ReplacementServer.send(ex, 200, "text/plain", (DATA + "/placard/" + Integer.toHexString(p.getOrDefault("msg", "").hashCode()) + ".png").getBytes(StandardCharsets.UTF_8));
                return;
            case "/article/random": {
                JsonArray articles = lists.getAsJsonArray("articles");
                reply = articles.get(ReplacementServer.requests().size() % articles.size());
                break;
            }
            case "/dictionary": {
                JsonElement entry = lists.getAsJsonObject("dictionary").get(p.getOrDefault("word", ""));
                if (entry == null) {
                    notFound(ex, path);
                    return;
                }
                entry.getAsJsonObject().addProperty("voices", DATA + "/voice/" + s(entry.getAsJsonObject(), "pinyin") + ".mp3");
                reply = obj("data", obj("blog", entry));
                break;
            }
            case "/abbreviation":
                for (Map.Entry<String, JsonElement> e : lists.getAsJsonObject("abbreviation").entrySet()) {
                    for (JsonElement word : e.getKey().startsWith(p.getOrDefault("text", "").toLowerCase()) ? e.getValue().getAsJsonArray() : new JsonArray()) {
                        rows.add(obj("name", word));
                    }
                }
                break;
            case "/games/nes":
                for (JsonElement e : lists.getAsJsonArray("games")) {
                    rows.add(obj("name", e.getAsJsonObject().get("name"), "url", DATA + "/games/nes/play.html?rom=" + s(e.getAsJsonObject(), "id")));
                }
                break;
            case "/raw/master/xingzuo":
                for (JsonElement e : lists.getAsJsonArray("horoscope")) {
                    String sign = s(e.getAsJsonObject(), "sign");
                    rows.add(obj("name", e.getAsJsonObject().get("name"), "img", "https://m.xzw.com/static/" + sign + ".png", "url", "https://m.xzw.com/fortune/" + sign + "/"));
                }
                reply = rows;
                break;
            default:
                notFound(ex, path);
                return;
        }
        ReplacementServer.json(ex, reply);
    }

    /** The film catalogue with poster, category name and play list ("name$url" joined by "#"). */
    private static JsonArray films() throws IOException {
        JsonObject films = ReplacementServer.data("content-films.json");
        for (JsonElement e : films.getAsJsonArray("vods")) {
            JsonObject vod = e.getAsJsonObject();
            String id = s(vod, "vod_id");
            StringBuilder play = new StringBuilder();
            JsonArray episodes = vod.remove("episodes").getAsJsonArray();
            for (int i = 0; i < episodes.size(); i++) {
                play.append(i == 0 ? "" : "#").append(episodes.get(i).getAsString()).append("$" + DATA + "/vod/").append(id).append('/').append(i + 1).append(".m3u8");
            }
            vod.addProperty("vod_play_url", play.toString());
            vod.addProperty("vod_pic", DATA + "/vod/" + id + ".jpg");
            vod.add("type_name", films.getAsJsonArray("types").get(vod.get("type_id").getAsInt() - 1));
        }
        return films.getAsJsonArray("vods");
    }

    /** The adesk services: ".../category" lists the categories, ".../category/{id}/..." pages one, search pages the matches. */
    private static void adesk(HttpExchange ex, String path, Map<String, String> p, String kind, String key, String keyword) throws IOException {
        JsonArray categories = ReplacementServer.data("content-adesk.json").getAsJsonArray(kind);
        JsonArray rows = new JsonArray();
        String[] parts = path.split("/");
        JsonObject only = find(categories, "id", parts[parts.length - 2]);
        if (path.endsWith("/category")) {
            for (JsonElement e : categories) {
                JsonObject c = e.getAsJsonObject();
                rows.add(obj("id", c.get("id"), "name", c.get("name"), "cover", "http://img5.adesk.com/" + kind + "/" + s(c, "id") + "/cover.jpg"));
            }
            key = "category";
        } else if (keyword == null && only == null) {
            notFound(ex, path);
            return;
        } else {
            int skip = Integer.parseInt(p.getOrDefault("skip", "0"));
            int limit = Integer.parseInt(p.getOrDefault("limit", "30"));
            int n = 0;
            for (JsonElement e : categories) {
                JsonObject c = e.getAsJsonObject();
                boolean match = keyword == null ? c == only : (s(c, "name") + c.get("tags")).contains(keyword);
                for (int i = 1; match && i <= c.get("count").getAsInt(); i++) {
                    if (n++ >= skip && rows.size() < limit) {
                        rows.add(obj("id", s(c, "id") + "-" + i, kind.equals("avatar") ? "thumb" : "img", "http://img5.adesk.com/" + kind + "/" + s(c, "id") + "/" + i + ".jpg"));
                    }
                }
            }
        }
        ReplacementServer.json(ex, obj("res", obj(key, rows)));
    }

    private static void qq(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String qq = p.getOrDefault("qq", "");
        JsonObject account = ReplacementServer.data("content-lists.json").getAsJsonObject("qq").getAsJsonObject(qq);
        // A number with no services gets a message where the list would be.
        ReplacementServer.json(ex, account == null ? obj("code", 201, "data", "该QQ未开通任何业务")
                : obj("code", 200, "avatar", "https://api.kit9.cn/avatar/" + qq + ".png", "name", account.get("name"), "data", account.get("data")));
    }

    private static void icons(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement e : ReplacementServer.data("content-lists.json").getAsJsonArray("icons")) {
            JsonObject icon = e.getAsJsonObject();
            if (s(icon, "name").contains(p.getOrDefault("q", ""))) {
                rows.add(obj("name", icon.get("name"), "show_svg", "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\">" + s(icon, "shape") + "</svg>"));
            }
        }
        ReplacementServer.json(ex, obj("data", obj("icons", rows)));
    }

    /** A horoscope page with the markers the Tools tab cuts its card from. */
    private static void horoscopePage(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String sign = path.replaceAll("^/fortune/([a-z]+)/$", "$1");
        JsonObject h = find(ReplacementServer.data("content-lists.json").getAsJsonArray("horoscope"), "sign", sign);
        if (h == null) {
            notFound(ex, path);
            return;
        }
        String html = "<html><head><meta name=\"description\" content=\"" + s(h, "name") + "今日运势：" + s(h, "text")
                + "\"></head><body><em><img src=\"/static/" + sign + ".png\"></em><h2>" + s(h, "name") + "<i></i></h2><h3><i></i>"
                + LocalDate.now() + "<i></i></h3></body></html>";
        ReplacementServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void notFound(HttpExchange ex, String path) throws IOException {
        ReplacementServer.send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }
}
