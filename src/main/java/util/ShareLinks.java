/*
 * Turns pasted share text into a usable address: it cuts out the first http or https link, then
 * follows the link's redirects to the final URL.
 */
package util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Links pasted from the short-video apps' share text. */
public final class ShareLinks {
    /**
     * Without UNICODE_CHARACTER_CLASS, \w covers only ASCII letters, digits and underscore. A
     * space or CJK character therefore ends the match, and the surrounding text is left out.
     */
    private static final Pattern LINK = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /** Picks the first link out of pasted share text; text without one comes back unchanged. */
    public static String extractLink(String text) {
        Matcher matcher = LINK.matcher(text);
        return matcher.find() ? matcher.group() : text;
    }

    /** Follows the share link's redirects (network, so off the main thread) and returns where it ends. */
    public static String resolveRedirects(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            // Reading the response code sends the request. Only after that does getURL report the
            // address reached through the redirects.
            connection.getResponseCode();
            String resolved = connection.getURL().toString();
            connection.disconnect();
            return resolved;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the input URL comes back, so callers always get a string to use.
            return url;
        }
    }
}
