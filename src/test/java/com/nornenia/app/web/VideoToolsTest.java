/*
 * Robolectric tests of the video and media tools. Each test opens its screen from the tools menu,
 * a home tile or a chip, then drives the input field, buttons, lists and dialogs. It checks what
 * reaches the clipboard, toasts, started intents, downloads or written files. Screens.server()
 * runs before every test, and Screens.next() returns the screen that a tap started. Screens.until
 * polls a condition up to a timeout, for work done off the main thread. Shared steps come
 * statically from WebToolsTest; local helpers lay out lists, pick a file and build web requests.
 */
package com.nornenia.app.web;

import static com.nornenia.app.web.WebToolsTest.loaded;
import static com.nornenia.app.web.WebToolsTest.main;
import static com.nornenia.app.web.WebToolsTest.member;
import static com.nornenia.app.web.WebToolsTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.bumptech.glide.Glide;
import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.AtlasDouyinActivity;
import com.nornenia.app.activity.AtlasKuaishouActivity;
import com.nornenia.app.activity.BrowserActivity;
import com.nornenia.app.activity.DownloadActivity;
import com.nornenia.app.activity.ExtractAudioActivity;
import com.nornenia.app.activity.MainActivity;
import com.nornenia.app.activity.ShortVideoActivity;
import com.nornenia.app.activity.ShortVideoWebActivity;
import com.nornenia.app.activity.SniffingActivity;
import com.nornenia.app.activity.Video2GifActivity;
import com.nornenia.app.activity.VideoParseActivity;
import com.nornenia.app.activity.VipVideoParseActivity;
import com.nornenia.app.fragment.HomeToolsFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.ToolMenuDispatcher;

/** Sniffing, sticker search, parsing and short-video tools. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    /**
     * A share text with a link inside it. The parse tests expect the abc123 from its link to
     * reappear in the loaded pages, server requests and media URLs.
     */
    private static final String SHARE = "复制打开抖音，看看【海边日落】 https://v.douyin.com/abc123/ 作品";

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    /**
     * Glide keeps a process-wide instance, so tearing it down after each test stops image loads
     * from one test running into the next.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Dispatches the menu title against fresh home tabs from main(), then drains the looper so the
     * launch is recorded before Screens.next() collects it.
     */
    private static Activity open(String title) throws Exception {
        ToolMenuDispatcher.dispatch(main(), title);
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.next();
    }

    /**
     * Clicks the Material end icon inside the layout, which several screens use as their submit
     * button.
     */
    private static void endIcon(TextInputLayout layout) {
        layout.findViewById(R.id.text_input_end_icon).performClick();
    }

    private static String clip() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static AlertDialog dialog() {
        // Draining first lets a dialog whose show() was posted become the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tapRow(RecyclerView rv, int position) {
        // Under Robolectric the list has no size until it is measured and laid out, and without
        // that no row is bound to click. A 1080 by 1920 box leaves room for the first rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the rows of a list screen. */
    private static void rows(RecyclerView rv, int n) throws Exception {
        // Fails after 5000 ms if the adapter never reaches exactly n rows.
        Screens.until(n + " rows", 5000, () -> rv.getAdapter().getItemCount() == n);
    }

    /** A video the test writes, picked through the screen's picker. */
    private static Uri pick(Activity activity, View pickButton) throws Exception {
        // Writes a few fixed bytes into the cache, so the URI points at a real file before the
        // picker is answered.
        File file = new File(activity.getCacheDir(), "clip.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Uri uri = Uri.fromFile(file);
        pickButton.performClick();
        // The click must have started an activity for result. Answering it with RESULT_OK and the
        // file URI delivers the pick as a user's choice would.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    private static WebResourceRequest request(String url) {
        // Only getUrl() carries test data. The other methods report a plain GET sub-resource
        // request with no headers and no gesture.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void sniffingFilesPageResourcesByType() throws Exception {
        // The paid flag is written before the menu is used, since this test expects the sniffing
        // entry dialog to open.
        member(true);
        open("资源嗅探");
        AlertDialog entry = dialog();
        // The first press is made with an empty field and is expected to yield only the
        // empty-input toast. The second press, with a URL, opens the sniffer.
        entry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) entry.findViewById(com.nornenia.app.R.id.textInputEditText)).setText("https://page.example/");
        entry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SniffingActivity sniff = (SniffingActivity) Screens.next();
        assertEquals("https://page.example/", loaded(sniff.binding.webView));
        // Each URL goes through the page's request interceptor as a sub-resource. The png, mp4 and
        // mp3 each land in their own tab, giving counts of one each; the js file counts in none of
        // the three tabs.
        for (String link : new String[]{"https://page.example/a.png", "https://page.example/b.mp4", "https://page.example/c.mp3", "https://page.example/d.js"}) {
            shadowOf(sniff.binding.webView).getWebViewClient().shouldInterceptRequest(sniff.binding.webView, request(link));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片(1)", sniff.binding.tabs.getTabAt(0).getText().toString());
        assertEquals("视频(1)", sniff.binding.tabs.getTabAt(1).getText().toString());
        assertEquals("音频(1)", sniff.binding.tabs.getTabAt(2).getText().toString());
        tapRow(sniff.binding.imageRv, 0);
        // The neutral button of the image row's dialog copies that image's link.
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("https://page.example/a.png", clip());
        // The video row is tapped only after its tab is selected. The positive button of its
        // dialog starts an intent that carries the video URL in the url extra.
        sniff.binding.tabs.getTabAt(1).select();
        tapRow(sniff.binding.videoRv, 0);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent play = shadowOf(sniff).getNextStartedActivity();
        assertEquals("https://page.example/b.mp4", play.getStringExtra("url"));
    }

    @Test
    public void stickerSearchShowsGridAndCopiesLink() throws Exception {
        SniffingActivity.StickerSearchActivity search = (SniffingActivity.StickerSearchActivity) open("表情包搜索");
        // An empty search sets the layout's error instead of showing a toast.
        search.binding.search.performClick();
        assertEquals("输入不能为空", String.valueOf(search.binding.textInputLayout.getError()));
        search.binding.textInputEditText.setText("猫猫");
        search.binding.search.performClick();
        // Two results come back for the keyword, and the preview for row 0 copies its link through
        // the neutral button and confirms with a toast.
        rows(search.binding.rv, 2);
        tapRow(search.binding.rv, 0);
        AlertDialog preview = dialog();
        assertEquals("图片查看", shadowOf(preview).getTitle().toString());
        preview.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("https://image.dbbqb.com/cat/happy.gif", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        tapRow(search.binding.rv, 1);
        // The negative button of a preview queues the sticker for download, and a snackbar
        // confirms it.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = search.binding.getRoot().getRootView().findViewById(R.id.snackbar_text);
        assertEquals("已添加到下载列表", snack.getText().toString());
        // downloaded again at once, it gets a file of its own
        tapRow(search.binding.rv, 1);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar action opens the download list, whose Aria entries are then polled.
        search.binding.getRoot().getRootView().findViewById(R.id.snackbar_action).performClick();
        DownloadActivity downloads = (DownloadActivity) Screens.next();
        String url = "https://image.dbbqb.com/cat/angry.png";
        // Waits up to 15 s until the URL has exactly two entries and both are complete, querying
        // Aria.download(downloads) afresh on each poll.
        Screens.until("stickers saved", 15000, () -> Aria.download(downloads).getDownloadEntity(url) != null
                && Aria.download(downloads).getDownloadEntity(url).size() == 2
                && Aria.download(downloads).getDownloadEntity(url).stream().allMatch(e -> e.getState() == IEntity.STATE_COMPLETE));
        List<DownloadEntity> saved = Aria.download(downloads).getDownloadEntity(url);
        // Two downloads of one URL must go to different paths, and each file must equal the bytes
        // the server returned for that URL.
        assertNotEquals(saved.get(0).getFilePath(), saved.get(1).getFilePath());
        for (DownloadEntity e : saved) {
            assertArrayEquals(Screens.served(url), Files.readAllBytes(new File(e.getFilePath()).toPath()));
        }
    }

    @Test
    public void shortVideoParsesShareLink() throws Exception {
        // Reached through the video tile on the tools tab rather than through the menu.
        ShortVideoActivity video = (ShortVideoActivity) tap(main(), HomeToolsFragment.class, com.nornenia.app.R.id.video);
        video.binding.parse.performClick();
        assertEquals("输入不能为空", String.valueOf(video.binding.textInputLayout.getError()));
        video.binding.textInputEditText.setText(SHARE);
        video.binding.parse.performClick();
        // Polls until the result text fills. Its expected first line is the title from the share
        // text, and the second is the media URL built from abc123.
        Screens.until("parse", 5000, () -> video.binding.text.getText().length() > 0);
        assertEquals("海边日落\nhttps://data.example/web/media/abc123.mp4", video.binding.text.getText().toString());
    }

    @Test
    public void douyinKuaishouWebParseFindsVideoAndCopiesIt() throws Exception {
        ShortVideoWebActivity web = (ShortVideoWebActivity) open("快手去水印");
        // On this screen empty input is reported by a toast, unlike the screens that set the
        // layout error.
        endIcon(web.binding.textInputLayout);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        web.binding.textInputEditText.setText(SHARE);
        endIcon(web.binding.textInputLayout);
        Screens.until("page load", 5000, () -> loaded(web.binding.webView) != null);
        // The loaded page URL must contain abc123, which shows the link was taken out of the
        // surrounding share text.
        assertTrue(loaded(web.binding.webView).contains("abc123"));
        // Markup is handed straight to the WebView's getSource, and the src of its video tag
        // becomes videoUrl, which is polled for up to 2 s.
        web.binding.webView.getSource("<html><video class=\"x\" src=\"https://v.example/play/abc123.mp4\"></video></html>");
        Screens.until("video", 2000, () -> !web.videoUrl.isEmpty());
        web.binding.copy.performClick();
        assertEquals("https://v.example/play/abc123.mp4", clip());
        // Saving opens a dialog whose title is checked; nothing is downloaded in this test.
        web.binding.save.performClick();
        assertEquals("保存视频", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void douyinAtlasListsPicturesAndOffersSave() throws Exception {
        AtlasDouyinActivity atlas = (AtlasDouyinActivity) open("抖音图集提取");
        atlas.binding.textInputEditText.setText(SHARE);
        atlas.binding.parse.performClick();
        // Three pictures are listed for the share link, and tapping the last one opens a save
        // dialog.
        rows(atlas.binding.rv, 3);
        tapRow(atlas.binding.rv, 2);
        assertEquals("保存图片", shadowOf(dialog()).getTitle().toString());
        // The server log must show the atlas request carrying the link from SHARE percent-encoded,
        // with each colon written as %3A and each slash as %2F.
        assertTrue(ReplacementServer.requests().contains("GET data.example/web/atlas?url=https%3A%2F%2Fv.douyin.com%2Fabc123%2F"));
    }

    @Test
    public void kuaishouAtlasListsPicturesOrReportsFailure() throws Exception {
        AtlasKuaishouActivity atlas = (AtlasKuaishouActivity) open("快手图集提取");
        // An unknown link must end in the failure toast. The same screen then parses a known link
        // into two rows, so a failure leaves the screen usable.
        atlas.binding.textInputEditText.setText("https://v.kuaishou.com/unknown/");
        atlas.binding.parse.performClick();
        Screens.until("failure", 5000, () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        atlas.binding.textInputEditText.setText("https://v.kuaishou.com/ks456/");
        atlas.binding.parse.performClick();
        rows(atlas.binding.rv, 2);
        tapRow(atlas.binding.rv, 0);
        assertEquals("保存图片", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void extractAudioWritesTheAudioTrack() throws Exception {
        ExtractAudioActivity extract = (ExtractAudioActivity) open("视频提取音频");
        extract.binding.extract.performClick();
        // Extracting before any video is picked only shows a toast.
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());
        Uri uri = pick(extract, extract.binding.pick);
        byte[] samples = "AUDIO-SAMPLES".getBytes();
        // The fake extractor gets one AAC track, 44100 Hz and one channel, holding the given
        // bytes. The track is keyed by the data source of the picked URI.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(extract, uri, null),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), samples);
        extract.binding.extract.performClick();
        // The written file is found through the path handed to the media scanner, which is polled
        // for up to 5 s.
        Screens.until("scan", 5000, () -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File audio = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        // The file must sit in a folder named 音频 and be named Audio- followed by four digits, five
        // dash-led pairs of digits and a dash with three more digits, ending in .m4a. Its content
        // must contain the sample bytes unchanged.
        assertTrue(audio.getPath().matches(".*/音频/Audio-\\d{4}(-\\d\\d){5}-\\d{3}\\.m4a"));
        assertTrue(new String(Files.readAllBytes(audio.toPath())).contains("AUDIO-SAMPLES"));
    }

    @Test
    public void videoToGifReportsProgressAndWritesGif() throws Exception {
        Video2GifActivity gif = (Video2GifActivity) open("视频转Gif");
        Uri uri = pick(gif, gif.binding.pick);
        // A 400 ms duration and frames at 0 and 200000 microseconds, red then blue, are registered
        // for the picked URI. With them the progress is expected to count to 2.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(gif, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "400");
        for (long t : new long[]{0, 200_000}) {
            Bitmap frame = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
            frame.eraseColor(t == 0 ? Color.RED : Color.BLUE);
            ShadowMediaMetadataRetriever.addFrame(gif, uri, t, frame);
        }
        List<String> shown = new ArrayList<>();
        // Every value the status text takes is recorded, because the progress lines are
        // overwritten before the final path appears.
        gif.binding.text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        gif.binding.make.performClick();
        Screens.until("gif", 5000, () -> gif.binding.text.getText().toString().startsWith("GIF保存路径："));
        assertTrue(shown.contains("executing 1/2") && shown.contains("executing 2/2"));
        // The prefix GIF保存路径： is 8 characters long, so substring(8) leaves only the saved path.
        byte[] bytes = Files.readAllBytes(new File(gif.binding.text.getText().toString().substring(8)).toPath());
        // Checks the GIF89a signature, then the logical screen width stored little-endian in bytes
        // 6 and 7, where F0 00 reads as 240. Last it checks the 0x3B trailer that ends a GIF.
        assertEquals("GIF89a", new String(bytes, 0, 6));
        assertEquals(240, (bytes[6] & 0xFF) | (bytes[7] & 0xFF) << 8);
        assertEquals(0x3B, bytes[bytes.length - 1]);
    }

    @Test
    public void vipParseOnToolsTabOpensChosenInterface() throws Exception {
        MainActivity main = main();
        member(true);
        // Membership is set before the tile on the tools tab is tapped.
        VipVideoParseActivity vip = (VipVideoParseActivity) tap(main, HomeToolsFragment.class, com.nornenia.app.R.id.wykj);
        // The interface list arrives asynchronously, so each poll reopens the chooser until its
        // list has two entries. The second entry is then picked.
        Screens.until("interfaces", 5000, () -> {
            vip.binding.api.performClick();
            return dialog().getListView().getCount() == 2;
        });
        dialog().getListView().performItemClick(null, 1, 1);
        endIcon(vip.binding.textInputLayout);
        // After an empty submit sets the error, the film URL opens the browser at the chosen
        // interface's prefix followed by that URL. The screen's own list then holds one entry.
        assertEquals("输入不能为空", String.valueOf(vip.binding.textInputLayout.getError()));
        vip.binding.textInputEditText.setText("https://v.example/film/1.html");
        endIcon(vip.binding.textInputLayout);
        BrowserActivity browser = (BrowserActivity) Screens.next();
        assertEquals("https://jx2.example/jx/?v=https://v.example/film/1.html", loaded(browser.binding.webView));
        assertEquals(1, vip.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void videoParseRefreshesItsListOrReportsFailure() throws Exception {
        // Opened through Screens.chip rather than the menu. An unknown link must first give the
        // failure toast.
        VideoParseActivity parse = (VideoParseActivity) Screens.chip("视频解析");
        parse.binding.textInputEditText.setText("https://v.example/none/");
        parse.binding.parse.performClick();
        Screens.until("failure", 5000, () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        parse.binding.textInputEditText.setText(SHARE);
        parse.binding.parse.performClick();
        rows(parse.binding.rv, 2);
        // Row 1 of the two rows starts a player whose url extra ends in abc123-2, the second media
        // item of the share link.
        tapRow(parse.binding.rv, 1);
        Intent play = shadowOf(parse).getNextStartedActivity();
        assertEquals("https://data.example/web/media/abc123-2.mp4", play.getStringExtra("url"));
    }
}
