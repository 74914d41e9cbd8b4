package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageCachePolicy {
    /** Glide's default disk caching. */
    public static final DiskCacheStrategy DEFAULT_POLICY = DiskCacheStrategy.AUTOMATIC;
}
