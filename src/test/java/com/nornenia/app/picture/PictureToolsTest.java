/*
 * Robolectric tests for the picture tools, run with native graphics. Each test opens a tool from
 * its chip, gives it a PNG the test draws pixel by pixel, presses the action, and reads the saved
 * file back to check its pixels or size. pick delivers the file as a picker result. saved waits
 * for the toast that names the written path, checks the folder and decodes the file. A shadow of
 * MediaScannerConnection answers scans on the main looper, so tools that wait for the scan can
 * finish. The closing tests cover missing input, failed writes, and files that are not pictures.
 */
package com.nornenia.app.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.DrawActivity;
import com.nornenia.app.activity.PhotoViewActivity;
import com.nornenia.app.activity.PictureBingActivity;
import com.nornenia.app.activity.PictureBlurActivity;
import com.nornenia.app.activity.PictureClarityActivity;
import com.nornenia.app.activity.PictureColorActivity;
import com.nornenia.app.activity.PictureColorMakeActivity;
import com.nornenia.app.activity.PictureCompressActivity;
import com.nornenia.app.activity.PictureGreyActivity;
import com.nornenia.app.activity.PictureHideActivity;
import com.nornenia.app.activity.PictureNineActivity;
import com.nornenia.app.activity.PictureSketchActivity;
import com.nornenia.app.activity.PictureTextActivity;
import com.nornenia.app.activity.PictureUrlActivity;
import com.nornenia.app.activity.PictureWaterActivity;
import com.nornenia.app.activity.QRCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.IntBinaryOperator;


/** The picture tools (图片 section), each opened from its chip, fed a picked file, its saved result read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PictureToolsTest.Scanner.class)
public class PictureToolsTest {
    /**
     * The tools report success with this prefix followed by the full path. saved and several tests
     * strip the prefix to get the file or folder.
     */
    private static final String SAVED = "已保存到：";
    /**
     * The cache folder under this application is where the test pictures and the text file are
     * written.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The device's media scanner: answers each scan later on the main thread, as the real one does. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Replaces scanFile so that no real scan is made. When a listener is given, it is called
         * later on the main looper with only the first path and a file uri built from it. With a
         * null listener nothing happens.
         */
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> l.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0]))));
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        Screens.server();
        // Storage is marked as mounted before each test, so the tools write under the external
        // storage directory that saved checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String chip) {
        return (T) Screens.chip(chip);
    }

    /** A PNG the test writes: w × h, the colour of each pixel from f(x, y). */
    private File image(String name, int w, int h, IntBinaryOperator f) throws Exception {
        // f receives (x, y) and returns an ARGB colour. PNG is lossless, so the file holds exactly
        // these pixels. Reusing a name overwrites the earlier file.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                b.setPixel(x, y, f.applyAsInt(x, y));
            }
        }
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Red on the left half, blue on the right. */
    private File redBlue() throws Exception {
        // The picture is 40 × 20, so pixel (5, 5) is red and (35, 5) is blue, the two points
        // greyTurnsColoursToGrey samples.
        return image("redblue", 40, 20, (x, y) -> x < 20 ? Color.RED : Color.BLUE);
    }

    /** Taps the picker button and hands the screen's launcher the file, as the system picker would. */
    private static void pick(Activity a, View button, File file) {
        // The request code is taken from the launch the button made. callOnActivityResult then
        // hands the result straight to the activity's onActivityResult with that code.
        button.performClick();
        int code = shadowOf(a).getNextStartedActivityForResult().requestCode;
        shadowOf(a).callOnActivityResult(code, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits for the 已保存到 toast; returns the saved picture, checked to be under /酷盒/图片/. */
    private static Bitmap saved() throws Exception {
        // Only the latest toast is examined, so a test that saves twice resets the toasts in
        // between, as blurAveragesEveryPixelAtHighStrength does.
        Screens.until("saved toast", 10000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(SAVED));
        String path = ShadowToast.getTextOfLatestToast().toString().substring(SAVED.length());
        assertTrue(path, path.startsWith(new File(Environment.getExternalStorageDirectory(), "酷盒/图片/").getPath()));
        return decode(path);
    }

    /** Reads a saved picture (from its bytes: Robolectric's own decodeFile needs java.io opened to it). */
    private static Bitmap decode(String path) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Returns the text of the first item of the primary clip. It fails if the tool copied nothing,
     * because there is then no clip to read.
     */
    private static String clip(Context c) {
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void greyTurnsColoursToGrey() throws Exception {
        PictureGreyActivity a = open("图片黑白化");
        pick(a, a.binding.button1, redBlue());
        a.binding.button2.performClick();
        Bitmap out = saved();
        // In a grey pixel red, green and blue are equal, so one pair of channels is compared on
        // each half. The two halves must still differ, because red and blue give different greys.
        int left = out.getPixel(5, 5), right = out.getPixel(35, 5);
        assertEquals(Color.red(left), Color.blue(left));
        assertEquals(Color.green(right), Color.blue(right));
        assertNotEquals(left, right);
    }

    @Test
    public void blurAveragesEveryPixelAtHighStrength() throws Exception {
        PictureBlurActivity a = open("毛玻璃图片生成");
        // Strength 21 on one-pixel stripes must mix black and white into a mid grey within 8 of
        // 128. The second picture is a 10 × 10 red square centred in blue, and it must still leave
        // some red at the centre.
        a.binding.seekbar.setProgress(21);
        pick(a, a.binding.button1, image("stripes", 44, 44, (x, y) -> x % 2 == 0 ? Color.BLACK : Color.WHITE));
        a.binding.button2.performClick();
        int grey = Color.red(saved().getPixel(22, 22));
        assertTrue("grey " + grey, Math.abs(grey - 128) <= 8);
        // Reset so that saved waits for the second save's toast instead of matching the first one.
        ShadowToast.reset();
        pick(a, a.binding.button1, image("square", 44, 44, (x, y) -> x >= 17 && x < 27 && y >= 17 && y < 27 ? Color.RED : Color.BLUE));
        a.binding.button2.performClick();
        int red = Color.red(saved().getPixel(22, 22));
        assertTrue("red " + red, red > 8);
    }

    @Test
    public void sketchKeepsDarkAndLight() throws Exception {
        PictureSketchActivity a = open("图片转素描图");
        pick(a, a.binding.button1, image("bw", 40, 40, (x, y) -> x < 20 ? Color.BLACK : Color.WHITE));
        a.binding.button2.performClick();
        // Extra idle time runs before the wait on the toast. The left half must then stay exactly
        // black and the right half exactly white.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Bitmap out = saved();
        assertEquals(Color.BLACK, out.getPixel(2, 20));
        assertEquals(Color.WHITE, out.getPixel(37, 20));
    }

    @Test
    public void textDrawsOneCharacterPerCell() throws Exception {
        PictureTextActivity a = open("图片文字化");
        pick(a, a.binding.button1, redBlue());
        a.binding.textInputEditText.setText("工具箱");
        a.binding.button2.performClick();
        Bitmap out = saved();
        // Each source pixel becomes a 16-pixel cell, so the 40 × 20 picture gives 640 × 320.
        assertEquals(40 * 16, out.getWidth());
        assertEquals(20 * 16, out.getHeight());
    }

    @Test
    public void watermarkGoesToTheChosenCorner() throws Exception {
        PictureWaterActivity a = open("图片加水印");
        pick(a, a.binding.button1, image("grey", 200, 200, (x, y) -> Color.GRAY));
        a.binding.textInputEditText.setText("工具箱");
        // position1 must be the top-left corner. Every pixel that differs from the grey background
        // is counted, and all of them must fall in the top-left 100 × 100 quarter.
        a.binding.toggle.check(R.id.position1);
        a.binding.button3.performClick();
        Bitmap out = saved();
        int top = 0, bottom = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (out.getPixel(x, y) != Color.GRAY) {
                    if (y < 100 && x < 100) {
                        top++;
                    } else {
                        bottom++;
                    }
                }
            }
        }
        assertTrue(top > 0);
        assertEquals(0, bottom);
    }

    @Test
    public void compressWritesASmallerJpeg() throws Exception {
        PictureCompressActivity a = open("图片压缩");
        // The products give neighbouring pixels unrelated colours, so the picture compresses
        // poorly. At quality 10 the JPEG must keep its width of 120 and still be smaller than the
        // PNG.
        File source = image("noise", 120, 120, (x, y) -> 0xFF000000 | ((x * 73856093) ^ (y * 19349663)) * 83492791 & 0xFFFFFF);
        pick(a, a.binding.button1, source);
        a.binding.seekbar.setProgress(10);
        a.binding.button2.performClick();
        Bitmap out = saved();
        assertEquals(120, out.getWidth());
        String path = ShadowToast.getTextOfLatestToast().toString().substring(SAVED.length());
        assertTrue(path.endsWith(".jpg"));
        assertTrue(new File(path).length() < source.length());
    }

    @Test
    public void solidColourHasTheTypedSizeAndChosenColour() throws Exception {
        PictureColorMakeActivity a = open("纯色图制作");
        // The colour dialog is idled so its sliders are laid out and have a width before the drag.
        a.binding.color.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // drags the red slider to its end
        View red = dialog.findViewById(R.id.red);
        long t = SystemClock.uptimeMillis();
        // Down near the left edge, then move and up at the last pixel, drags the red slider to its
        // end. After OK, the hex text must read #FF96F3. The saved picture's bottom-right pixel
        // must be that colour at full alpha, which shows the whole 30 × 20 area is filled.
        red.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        red.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, red.getWidth() - 1, 5, 0));
        red.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, red.getWidth() - 1, 5, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#FF96F3", a.binding.hex.getText().toString());
        a.binding.textInputEditText1.setText("30");
        a.binding.textInputEditText2.setText("20");
        a.binding.button1.performClick();
        Bitmap out = saved();
        assertEquals(30, out.getWidth());
        assertEquals(20, out.getHeight());
        assertEquals(0xFFFF96F3, out.getPixel(29, 19));
    }

    @Test
    public void nineGridSavesNinePieces() throws Exception {
        PictureNineActivity a = open("九宫格切图");
        // Each 30 × 30 cell gets its own colour: red comes from the column (0, 100 or 200), green
        // from the row, and blue is 50.
        pick(a, a.binding.button1, image("cells", 90, 90, (x, y) -> Color.rgb(x / 30 * 100, y / 30 * 100, 50)));
        // Cutting happens as soon as the picture is picked. lastDesBitmaps being set and the
        // result layout being visible show that the pieces are ready before saving.
        Screens.until("pieces", 5000, () -> a.lastDesBitmaps != null);
        assertEquals(View.VISIBLE, a.binding.layoutResult.getVisibility());
        a.binding.button2.performClick();
        Screens.until("saved toast", 5000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(SAVED));
        // Here the toast names the folder, not a file. The nine pieces are found by names ending
        // in -1.png to -9.png.
        File dir = new File(ShadowToast.getTextOfLatestToast().toString().substring(SAVED.length()));
        File[] pieces = dir.listFiles((d, n) -> n.matches("Image-.*-\\d\\.png"));
        assertEquals(9, pieces.length);
        for (File piece : pieces) {
            // The digit in the name is 1-based and counts along rows. Piece 5 gives i = 4, which
            // is column 1 and row 1, so its centre must be rgb(100, 100, 50).
            int i = Integer.parseInt(piece.getName().replaceAll(".*-(\\d)\\.png", "$1")) - 1;
            Bitmap b = decode(piece.getPath());
            assertEquals(30, b.getWidth());
            assertEquals(Color.rgb(i % 3 * 100, i / 3 * 100, 50), b.getPixel(15, 15));
        }
    }

    @Test
    public void hiddenPictureShowsEachOnItsBackground() throws Exception {
        PictureHideActivity a = open("隐藏图制作");
        // Two flat greys, 100 for the first picture and 200 for the second, keep the expected
        // values easy to trace.
        pick(a, a.binding.button1, image("dark", 20, 20, (x, y) -> Color.rgb(100, 100, 100)));
        pick(a, a.binding.button2, image("light", 20, 20, (x, y) -> Color.rgb(200, 200, 200)));
        a.binding.button3.performClick();
        Bitmap out = saved();
        // The saved pixel is composited by hand using its alpha. Over white the result must be
        // 178, and over black it must be 100, each within 2. The progress bar at 100 shows the
        // work ran to the end.
        int p = out.getPixel(10, 10);
        float alpha = Color.alpha(p) / 255f;
        // over white the first picture shows (lifted to 128 + grey/2), over black the second (grey/2)
        assertEquals(128 + 50, alpha * Color.red(p) + (1 - alpha) * 255, 2);
        assertEquals(100, alpha * Color.red(p), 2);
        assertEquals(100, a.binding.progress.getProgress());
    }

    @Test
    public void colourUnderTheFingerIsCopied() throws Exception {
        PictureColorActivity a = open("图片取色");
        pick(a, a.binding.button1, image("teal", 20, 20, (x, y) -> 0xFF336699));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The touch lands at the centre of the image view after layout. The copied value drops the
        // alpha of 0xFF336699 and keeps its six hex digits.
        float cx = a.binding.image.getWidth() / 2f, cy = a.binding.image.getHeight() / 2f;
        a.binding.image.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, cx, cy, 0));
        a.binding.button2.performClick();
        assertEquals("#336699", clip(a));
    }

    @Test
    public void qrCodeIsSavedAndReadsBack() throws Exception {
        QRCodeActivity a = open("二维码生成");
        a.binding.textInputEditText.setText("https://example.com/tools");
        // Generating opens a dialog showing the code, and its button1 saves it. The saved
        // picture's pixels are decoded with ZXing's QRCodeReader and must give back the typed
        // text, and the dialog must then be closed.
        a.binding.button1.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button1).performClick();
        Bitmap out = saved();
        int[] px = new int[out.getWidth() * out.getHeight()];
        out.getPixels(px, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(out.getWidth(), out.getHeight(), px)))).getText();
        assertEquals("https://example.com/tools", text);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void drawingUsesThePenWidthChosen() throws Exception {
        DrawActivity a = open("简易画板");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // button4 opens the pen-width dialog. Width 40 is set and confirmed before a horizontal
        // stroke is drawn at y = 50 from x = 20 to x = 200.
        a.binding.button4.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(40);
        dialog.findViewById(R.id.button1).performClick();
        View board = a.binding.board.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 50, 0));
        a.binding.button3.performClick();
        Bitmap out = saved();
        // x = 100 lies within the stroke. 15 px below the line is still black and 30 px below is
        // white, so the stroke is thicker than 30 and at most 60.
        assertEquals(Color.BLACK, out.getPixel(100, 50 + 15));
        assertEquals(Color.WHITE, out.getPixel(100, 50 + 30));
    }

    @Test
    public void pictureLinkIsShownAndCopied() throws Exception {
        PictureUrlActivity a = open("图片转链接");
        File file = redBlue();
        pick(a, a.binding.button1, file);
        // The link appears once the upload to the local server answers. It must point at the
        // server's img path, and the copy button must put the same text on the clipboard.
        Screens.until("link", 5000, () -> a.binding.url.getText().length() > 0);
        String link = a.binding.url.getText().toString();
        assertTrue(link, link.startsWith("https://data.example/img/"));
        a.binding.button2.performClick();
        assertEquals(link, clip(a));
    }

    @Test
    public void clarityShowsTheLinkAndSavesThePicture() throws Exception {
        PictureClarityActivity a = open("图片清晰度提升");
        pick(a, a.binding.button1, redBlue());
        // Picking alone starts the work: the saved picture and the link in the text field both
        // appear without another press.
        assertTrue(saved() != null);
        assertTrue(a.binding.textInputEditText.getText().toString().startsWith("https://data.example/img/"));
    }

    @Test
    public void bingPictureOpensAndSaves() throws Exception {
        PictureBingActivity a = open("Bing每日一图");
        // Eight entries must come back from the server. Tapping the first opens the photo viewer
        // with its image address, and saving from there must give a picture 64 pixels wide.
        Screens.until("list", 5000, () -> a.binding.rv.getAdapter().getItemCount() == 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        a.binding.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        PhotoViewActivity photo = (PhotoViewActivity) Screens.next();
        assertEquals("https://data.example/bing/20261215.jpg", photo.getIntent().getStringExtra("url"));
        photo.binding.button1.performClick();
        Bitmap out = saved();
        assertEquals(64, out.getWidth());
    }

    // The rules the tools rest on.

    @Test
    public void noPictureNothingSaved() throws Exception {
        // Each tool's guard against missing input is checked: no picture, only one of two
        // pictures, and an empty text field. The QR tool marks the field with an error and opens
        // no dialog.
        PictureGreyActivity a = open("图片黑白化");
        a.binding.button2.performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        PictureHideActivity h = open("隐藏图制作");
        pick(h, h.binding.button1, redBlue());
        h.binding.button3.performClick();
        assertEquals("请先选择两张图片", ShadowToast.getTextOfLatestToast());
        QRCodeActivity q = open("二维码生成");
        q.binding.button1.performClick();
        assertEquals("请输入内容", String.valueOf(q.binding.textInputLayout.getError()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedSaveSaysSo() throws Exception {
        // a file where the folder should be: nothing can be written under /酷盒/
        File root = new File(Environment.getExternalStorageDirectory(), "酷盒");
        // root is created as an ordinary file, so no folder can be made under it and the grey
        // tool's save must report 保存失败. The finally block removes the file even when the wait
        // fails.
        root.getParentFile().mkdirs();
        root.createNewFile();
        try {
            PictureGreyActivity a = open("图片黑白化");
            pick(a, a.binding.button1, redBlue());
            a.binding.button2.performClick();
            Screens.until("failure toast", 5000, () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            root.delete();
        }
    }

    @Test
    public void nonPictureIsRefused() throws Exception {
        // A plain text file is handed over as the picked picture. The grey tool already holds a
        // valid picture, which must stay shown after the refusal.
        File text = new File(app.getCacheDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "not a picture".getBytes());
        PictureGreyActivity grey = open("图片黑白化");
        pick(grey, grey.binding.button1, redBlue());
        pick(grey, grey.binding.button1, text);
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(grey.binding.image.getDrawable());

        PictureUrlActivity a = open("图片转链接");
        // The link tool must report 上传失败 and leave the link field empty.
        pick(a, a.binding.button1, text);
        Screens.until("failure toast", 5000, () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", a.binding.url.getText().toString());
    }
}
