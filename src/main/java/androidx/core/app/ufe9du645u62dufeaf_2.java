package androidx.core.app;

import android.app.WallpaperManager;
import android.os.ParcelFileDescriptor;

/**
 * The app's own outlined wallpaper read, kept under the name its files call.
 */
public final class ufe9du645u62dufeaf_2 {

    /** Opens the lock-screen wallpaper's file. */
    public static ParcelFileDescriptor بﺙذن(WallpaperManager manager) {
        return manager.getWallpaperFile(WallpaperManager.FLAG_LOCK);
    }
}
