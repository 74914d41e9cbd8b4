package com.nornenia.app.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Part of the replacement server (tests and the start only): the pictures it serves, generated. */
final class Media {
    private Media() {
    }

    /** A short MP4 made from the requested path: an ftyp box, then a free box holding the path, so different videos differ. */
    static byte[] mp4(String path) {
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        return java.nio.ByteBuffer.allocate(32 + name.length).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII)).putInt(8 + name.length).put("free".getBytes(StandardCharsets.US_ASCII)).put(name).array();
    }

    /** A 64x64 PNG of one solid colour taken from the requested path, so different pictures differ. */
    static byte[] png(String path) {
        // Any picture path, whatever its extension, gets a 64x64 one-colour PNG from the path's
        // hash, where a real host serves the stored image.
        int rgb = 0xFF000000 | (path.hashCode() & 0x00FFFFFF);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
