/*
 * Shared base for picture tools. It has public fields for the bitmap being worked on and a marker
 * Listener that subclasses narrow.
 */
package common;

import android.graphics.Bitmap;

/**
 * Holds the picture being cut and who is told about the result; tools.BitmapSlicer is the class
 * that does the cutting.
 */
public class ImageProcessor {
    public Bitmap bitmap;
    public Listener listener;

    /** The screen told about the result; the result consumers do the UI work themselves. */
    public interface Listener {
    }
}
