package kotlin.jvm.internal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's own share-link helpers for ShortVideoWebActivity, kept under the name it calls.
 */
public final class u62bu64au63au647_2 {
    private static final Pattern LINK = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /** Picks the first link out of pasted share text; text without one comes back unchanged. */
    public static String ﻭﻍﺫﻉ(String text) {
        Matcher matcher = LINK.matcher(text);
        return matcher.find() ? matcher.group() : text;
    }

    /** Follows the share link's redirects (network, so off the main thread) and returns where it ends. */
    public static String فمضﺝ(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.getResponseCode();
            String resolved = connection.getURL().toString();
            connection.disconnect();
            return resolved;
        } catch (IOException e) {
            e.printStackTrace();
            return url;
        }
    }
}
