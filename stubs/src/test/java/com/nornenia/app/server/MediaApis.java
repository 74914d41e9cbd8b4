/*
 * Stands in for the Kuwo and adesk hosts with answers built only from media-catalogue.json, and
 * every stream, video and cover it links to is generated here rather than real.
 */
package com.nornenia.app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Part of the replacement server (tests and the start only): the music, live and video-wallpaper
 * APIs the media screens parse (Kuwo chart, search, song info and stream address; the adesk video
 * wallpapers; IPTV channels and live anchors on the placeholder host data.example), answered from
 * stubs/data/media-catalogue.json. The song streams are a short generated WAV tone.
 */
final class MediaApis {
    private MediaApis() {
    }

    static void register(Map<String, ReplacementServer.Handler> hosts, Map<String, ReplacementServer.Handler> backend) {
        hosts.put("m.kuwo.cn", MediaApis::kuwo);
        hosts.put("search.kuwo.cn", MediaApis::kuwo);
        hosts.put("antiserver.kuwo.cn", MediaApis::kuwo);
        hosts.put("service.videowp.adesk.com", MediaApis::videoWallpapers);
        // The .example name is reserved and never resolves to a live service, so these two routes
        // imitate nothing outside this server.
        hosts.put("data.example/iptv", MediaApis::placeholder);
        hosts.put("data.example/live", MediaApis::placeholder);
    }

    private static JsonArray catalogue(String key) throws IOException {
        return ReplacementServer.data("media-catalogue.json").getAsJsonArray(key);
    }

    private static JsonObject song(String id) throws IOException {
        for (JsonElement s : catalogue("songs")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void kuwo(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject reply = new JsonObject();
        JsonArray rows = new JsonArray();
        switch (path) {
            case "/newh5/bang/bang/musicList": {
                // The chart: page pn (from 1) of rn songs.
                int rn = num(p, "rn", 30);
                int from = (num(p, "pn", 1) - 1) * rn;
                JsonArray songs = catalogue("songs");
                for (int i = Math.max(from, 0); i < Math.min(from + rn, songs.size()); i++) {
                    JsonObject s = songs.get(i).getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.add("id", s.get("id"));
                    row.add("name", s.get("name"));
                    row.add("artist", s.get("artist"));
                    rows.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("musicList", rows);
                reply.add("data", data);
                break;
            }
            case "/r.s": {
                // The search: songs whose name or artist holds the keyword, page pn (from 0) of rn.
                String all = p.getOrDefault("all", "");
                int rn = num(p, "rn", 30);
                int skip = num(p, "pn", 0) * rn;
                int found = 0;
                for (JsonElement e : catalogue("songs")) {
                    JsonObject s = e.getAsJsonObject();
                    if (all.isEmpty() || !(s.get("name").getAsString() + s.get("artist").getAsString()).contains(all) || found++ < skip || rows.size() >= rn) {
                        continue;
                    }
                    StringBuilder minfo = new StringBuilder();
                    for (String br : s.get("bitrates").getAsString().split(",")) {
                        // MINFO gives every bitrate the same fixed size, 1.2Mb, and format mp3,
                        // though the address it leads to serves the WAV tone; real file sizes grow
                        // with bitrate.
                        minfo.append(minfo.length() == 0 ? "" : ";").append("level:h,bitrate:").append(br).append(",format:mp3,size:1.2Mb");
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("MUSICRID", "MUSIC_" + s.get("id").getAsString());
                    row.add("SONGNAME", s.get("name"));
                    row.add("ARTIST", s.get("artist"));
                    row.addProperty("MINFO", minfo.toString());
                    rows.add(row);
                }
                reply.addProperty("TOTAL", String.valueOf(found));
                reply.add("abslist", rows);
                break;
            }
            case "/newh5/singles/songinfoandlrc": {
                JsonObject s = song(p.getOrDefault("musicId", ""));
                if (s == null) {
                    // as the site does, a song it does not have is a reply with no data
                    ReplacementServer.send(ex, 200, "application/json", "{\"status\":404}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject info = new JsonObject();
                info.add("id", s.get("id"));
                info.add("songName", s.get("name"));
                info.add("artist", s.get("artist"));
                info.add("album", s.get("album"));
                for (JsonElement l : s.getAsJsonArray("lrc")) {
                    JsonObject line = new JsonObject();
                    line.add("time", l.getAsJsonArray().get(0));
                    line.add("lineLyric", l.getAsJsonArray().get(1));
                    rows.add(line);
                }
                JsonObject data = new JsonObject();
                data.add("songinfo", info);
                data.add("lrclist", rows);
                reply.add("data", data);
                reply.addProperty("status", 200);
                break;
            }
            case "/anti.s": {
                // convert_url: the plain address of the song's stream at the asked bitrate.
                String id = p.getOrDefault("rid", "").replaceFirst("^MUSIC_", "");
                JsonObject s = song(id);
                String br = p.getOrDefault("br", "128kmp3").replace("kmp3", "");
                if (s == null || !"convert_url".equals(p.get("type")) || !("," + s.get("bitrates").getAsString() + ",").contains("," + br + ",")) {
                    ReplacementServer.send(ex, 404, "text/plain", "res not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                ReplacementServer.send(ex, 200, "text/plain", ("http://antiserver.kuwo.cn/stream/" + id + "-" + br + ".wav").getBytes(StandardCharsets.UTF_8));
                return;
            }
            default:
                if (path.startsWith("/stream/") && song(path.substring(8).split("-")[0]) != null) {
                    // Every known song streams the same one-second tone, whatever bitrate its
                    // address names; a real stream carries the song itself.
                    ReplacementServer.send(ex, 200, "audio/wav", tone());
                } else {
                    ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
                }
                return;
        }
        ReplacementServer.json(ex, reply);
    }

    /** One second of a 440 Hz tone, 8 kHz 16-bit mono WAV. */
    private static byte[] tone() {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + 2 * n, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 16000, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, 2 * n, 4);
        for (int i = 0; i < n; i++) {
            le(out, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)), 2);
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(v >> (8 * i) & 0xFF);
        }
    }

    /** The adesk video wallpapers: the categories, a category's videos paged by limit and skip, and each video's file. */
    private static void videoWallpapers(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject res = new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonElement e : catalogue("videowp")) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("id").getAsString();
            if (path.equals("/v1/aibizhi/category")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.add("name", c.get("name"));
                row.addProperty("cover", "http://service.videowp.adesk.com/media/" + id + "/cover.jpg");
                rows.add(row);
            } else if (path.matches("/media/" + id + "/\\d+\\.mp4")
                    && Integer.parseInt(path.substring(8 + id.length(), path.length() - 4)) < c.get("count").getAsInt()) {
                // This is Media.mp4's header-only file with no moov or mdat box, so it holds no
                // frames, unlike a real wallpaper video.
                ReplacementServer.send(ex, 200, "video/mp4", Media.mp4(path));
                return;
            } else if (path.equals("/v1/aibizhi/category/" + id)) {
                int skip = num(p, "skip", 0);
                for (int i = skip; i < Math.min(skip + num(p, "limit", 30), c.get("count").getAsInt()); i++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", id + "-" + i);
                    row.addProperty("name", c.get("name").getAsString() + " " + (i + 1));
                    row.addProperty("img", "http://service.videowp.adesk.com/media/" + id + "/" + i + ".jpg");
                    row.addProperty("video", "http://service.videowp.adesk.com/media/" + id + "/" + i + ".mp4");
                    rows.add(row);
                }
                res.add("videowp", rows);
            }
        }
        if (path.equals("/v1/aibizhi/category")) {
            res.add("category", rows);
        } else if (!res.has("videowp")) {
            ReplacementServer.send(ex, 404, "application/json", "{\"code\":404}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("res", res);
        ReplacementServer.json(ex, reply);
    }

    /** Placeholder host data.example: the IPTV channels and the live anchors. */
    private static void placeholder(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject reply = new JsonObject();
        if (path.equals("/iptv/channels")) {
            reply.add("list", catalogue("iptv"));
        } else if (path.equals("/live/anchors")) {
            reply.add("zhubo", catalogue("anchors"));
        } else {
            ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ReplacementServer.json(ex, reply);
    }
}
