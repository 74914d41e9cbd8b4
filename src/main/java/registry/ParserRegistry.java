package registry;

import parser.ResourceSearchListener;

/**
 * The page parsers of the watermark-removal screen, chosen by a keyword of the shared link; the
 * last entry, without keyword, takes any other link.
 */
public final class ParserRegistry {
    public static final Entry[] ENTRIES = {
            new Entry("douyin", new ResourceSearchListener()),
            new Entry("kuaishou", new ResourceSearchListener()),
            new Entry("gifshow", new ResourceSearchListener()),
            new Entry(null, new ResourceSearchListener())
    };

    public static final class Entry {
        public final String keyword;
        public final ResourceSearchListener parser;

        public Entry(String keyword, ResourceSearchListener parser) {
            this.keyword = keyword;
            this.parser = parser;
        }
    }
}
