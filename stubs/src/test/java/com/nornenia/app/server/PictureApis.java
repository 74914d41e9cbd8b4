package com.nornenia.app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Part of the replacement server (tests and the start only): the picture services the picture
 * tools name without an address, under the placeholder host data.example. /upload keeps the
 * uploaded picture and answers its link; /clarity answers the link of the picture doubled in size
 * and sharpened; /img/<n> serves a kept picture; /bing lists the daily pictures of
 * stubs/data/picture-bing.json from idx, n at a time.
 */
final class PictureApis {
    private static final String HOST = "data.example";
    private static final Map<String, byte[]> KEPT = new ConcurrentHashMap<>();

    private PictureApis() {
    }

    static void register(Map<String, ReplacementServer.Handler> hosts, Map<String, ReplacementServer.Handler> backend) {
        for (String top : new String[]{"/bing", "/img", "/upload", "/clarity"}) {
            hosts.put(HOST + top, PictureApis::handle);
        }
    }

    private static void handle(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        JsonObject reply = new JsonObject();
        if (path.equals("/bing")) {
            JsonArray images = ReplacementServer.data("picture-bing.json").getAsJsonArray("images");
            int idx = Integer.parseInt(p.getOrDefault("idx", "0"));
            int n = Integer.parseInt(p.getOrDefault("n", "8"));
            JsonArray list = new JsonArray();
            for (int i = idx; i < Math.min(images.size(), idx + n); i++) {
                JsonObject image = images.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", image.get("title").getAsString());
                // These links end in .jpg, so ReplacementServer answers them with Media.png's
                // one-colour PNG, not real daily pictures.
                item.addProperty("url", "https://" + HOST + "/bing/" + image.get("date").getAsString() + ".jpg");
                list.add(item);
            }
            reply.add("list", list);
            ReplacementServer.json(ex, reply);
        } else if (path.startsWith("/img/") && KEPT.containsKey(path)) {
            ReplacementServer.send(ex, 200, "image/png", KEPT.get(path));
        } else if (path.equals("/upload") || path.equals("/clarity")) {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(p.getOrDefault("image", ""))));
            if (image == null) {
                ReplacementServer.send(ex, 400, "text/plain", "not a picture".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/clarity")) {
                image = sharpen(image);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String name = "/img/" + (KEPT.size() + 1);
            KEPT.put(name, png.toByteArray());
            reply.addProperty("url", "https://" + HOST + name);
            ReplacementServer.json(ex, reply);
        } else {
            ReplacementServer.send(ex, 404, "text/plain", ("no picture service " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Twice the size by bicubic scaling, then a 3x3 sharpening pass. */
    private static BufferedImage sharpen(BufferedImage src) {
        BufferedImage big = new BufferedImage(src.getWidth() * 2, src.getHeight() * 2, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = big.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(src, 0, 0, big.getWidth(), big.getHeight(), null);
        g.dispose();
        float[] k = {0, -0.25f, 0, -0.25f, 2f, -0.25f, 0, -0.25f, 0};
        return new ConvolveOp(new Kernel(3, 3, k), ConvolveOp.EDGE_NO_OP, null).filter(big, null);
    }
}
