package wallpaper;

/** A wallpaper picked on the wallpaper list. */
public final class WallpaperSelection {
}
