package androidx.core.app;

import android.app.WallpaperManager;
import android.os.ParcelFileDescriptor;

/**
 * The app's own outlined wallpaper read, kept under the name its files call.
 */
public final class ufeb9ufec5ufecdu632_2 {

    /** Opens the system wallpaper's file. */
    public static ParcelFileDescriptor ﺙلﺩج(WallpaperManager manager) {
        return manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
    }
}
