/*
 * Splits a bitmap into a grid of equal pieces with RxJava. The cutting runs on the computation
 * scheduler, and the result is delivered on the Android main thread. slice stores the source in
 * the inherited bitmap field. The constructor stores the callback in both callback and the
 * inherited listener. Both result handlers are given 0 and this slicer.
 */
package tools;

import android.graphics.Bitmap;

import androidx.core.view.inputmethod.ViewEventHandler;

import com.nornenia.app.activity.PictureNineCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import common.ImageProcessor;

/**
 * Cuts a bitmap into rows × cols pieces (row by row) on a worker thread. The pieces go to
 * ViewEventHandler, an error to PictureNineCallback, both on the main thread.
 */
public class BitmapSlicer extends ImageProcessor {
    public interface Callback extends Listener {
    }

    public Callback callback;

    public BitmapSlicer(Callback callback) {
        this.callback = callback;
        this.listener = callback;
    }

    public void slice(Bitmap source, int rows, int cols) {
        bitmap = source;
        Single.fromCallable(() -> cut(source, rows, cols))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViewEventHandler(0, this), new PictureNineCallback(0, this));
    }

    private static List<Bitmap> cut(Bitmap source, int rows, int cols) {
        // Integer division drops the remainder. For example, a 1000×700 bitmap cut into 3 rows and
        // 3 cols gives 333×233 pieces and leaves out the last pixel column and row. A rows or cols
        // of 0 throws ArithmeticException inside the callable, and the error handler receives it.
        int width = source.getWidth() / cols;
        int height = source.getHeight() / rows;
        List<Bitmap> pieces = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                pieces.add(Bitmap.createBitmap(source, col * width, row * height, width, height));
            }
        }
        return pieces;
    }
}
