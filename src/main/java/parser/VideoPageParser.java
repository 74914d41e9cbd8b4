package parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Searches a page's markup for its video: the src of its video element, else the first quoted
 * address of an mp4 file; the address found goes to the callback.
 */
public class VideoPageParser {
    private static final Pattern[] PATTERNS = {
            Pattern.compile("<video[^>]*?\\ssrc=\"(https?:[^\"]+)\""),
            Pattern.compile("\"(https?:[^\"]+?\\.mp4[^\"]*)\"")
    };

    /** True when a video was found and handed to the callback. */
    public boolean findVideo(String html, Callback callback) {
        for (Pattern pattern : PATTERNS) {
            Matcher matcher = pattern.matcher(html);
            if (matcher.find()) {
                callback.onResult(matcher.group(1).replace("\\u002F", "/").replace("&amp;", "&"));
                return true;
            }
        }
        return false;
    }

    public interface Callback {
        void onResult(String videoUrl);
    }
}
