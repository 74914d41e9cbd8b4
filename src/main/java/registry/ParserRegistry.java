/*
 * Ordered table of keyword and parser pairs. A caller that checks the keywords in turn relies on
 * this order: the entry with a null keyword comes last so it only receives links that matched no
 * keyword. Each entry has its own VideoPageParser instance.
 */
package registry;

import parser.VideoPageParser;

/**
 * The page parsers of the watermark-removal screen, chosen by a keyword of the shared link; the
 * last entry, without keyword, takes any other link.
 */
public final class ParserRegistry {
    public static final Entry[] ENTRIES = {
            new Entry("douyin", new VideoPageParser()),
            new Entry("kuaishou", new VideoPageParser()),
            new Entry("gifshow", new VideoPageParser()),
            new Entry(null, new VideoPageParser())
    };

    public static final class Entry {
        public final String keyword;
        public final VideoPageParser parser;

        public Entry(String keyword, VideoPageParser parser) {
            this.keyword = keyword;
            this.parser = parser;
        }
    }
}
