/*
 * Callback contract for receiving one WallpaperSelection.
 */
package selection;

import wallpaper.WallpaperSelection;

/** Told the wallpaper selection that was made. */
public interface SelectionListener {
    void onSelected(WallpaperSelection selection);
}
