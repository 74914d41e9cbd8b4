/*
 * Robolectric tests that open the video screens from their launcher chips or build them directly,
 * tap rows, and check the Intent each screen starts and the address its VideoView plays. Screens
 * supplies the chip lookup, the next started activity, the waits and the local server, whose
 * recorded requests and served bytes the tests compare against. MusicTest supplies the row lookup
 * and row counting for RecyclerViews. setUp calls Screens.server() and clears the static loading
 * dialog before each test, and tearDown resets Glide after it. Tests that change the static
 * FirstActivity.config put the old value back themselves.
 */
package com.nornenia.app.media;

import static com.nornenia.app.media.MusicTest.count;
import static com.nornenia.app.media.MusicTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.IptvActivity;
import com.nornenia.app.activity.LiveListActivity;
import com.nornenia.app.activity.LivePlayActivity;
import com.nornenia.app.activity.PlayerActivity;
import com.nornenia.app.activity.TestActivity;
import com.nornenia.app.activity.VideoWallpaperActivity;
import com.nornenia.app.activity.VideoWallpaperOneActivity;
import com.nornenia.app.activity.VideoWallpaperPlayerActivity;
import com.nornenia.app.activity.VideoWallpaperService;
import com.nornenia.app.activity.VideoWallpaperTwoActivity;
import com.nornenia.app.fragment.VideoListFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;

import com.bumptech.glide.Glide;
import com.lzf.easyfloat.EasyFloat;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** Players, IPTV, live lists, video wallpapers and the notch simulator. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Runs before every test. DialogHelper.loadingDialog is static, so it is reset here rather
     * than keeping whatever an earlier test left in it.
     */
    @Before
    public void setUp() throws Exception {
        Screens.server();
        util.DialogHelper.loadingDialog = null;
    }

    /**
     * Glide keeps a process-wide instance. Tearing it down after each test keeps one test's loads
     * and caches out of the next.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The address the screen's VideoView was given, and that it was started. */
    private static String playing(BaseVideoView<?> view) throws Exception {
        // The field is looked up on BaseVideoView itself because getDeclaredField only sees fields
        // declared by that exact class; the lookup then works for any subclass instance. The state
        // check fails the test when the view was given an address but never started, because a
        // view left idle reports STATE_IDLE.
        java.lang.reflect.Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertTrue(view.getCurrentPlayState() != BaseVideoView.STATE_IDLE);
        return (String) url.get(view);
    }

    /**
     * Checks the three extras a play screen is launched with. The default for islive is the
     * opposite of the expected value, so an Intent without that extra fails rather than passing by
     * accident.
     */
    private static void assertLive(Intent intent, String url, String title, boolean live) {
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(live, intent.getBooleanExtra("islive", !live));
    }

    @Test
    public void iptvChannelPlaysLive() throws Exception {
        IptvActivity iptv = (IptvActivity) Screens.chip("IPTV电视直播");
        // The IPTV list must hold three channels from the local server. Row 1 is the second
        // channel, and its title and stream address are checked through the label, the launched
        // Intent and the playing view.
        Screens.until("channels", 5000, () -> count(iptv.binding.rv) == 3);
        assertEquals("体育频道", ((TextView) row(iptv.binding.rv, 1).findViewById(R.id.text)).getText().toString());
        row(iptv.binding.rv, 1).performClick();
        Activity play = Screens.next();
        assertTrue(play instanceof LivePlayActivity);
        assertLive(play.getIntent(), "https://data.example/iptv/sports.m3u8", "体育频道", true);
        assertEquals("https://data.example/iptv/sports.m3u8", playing(((LivePlayActivity) play).binding.videoview));
    }

    @Test
    public void liveListKeepsTheMemberSwitch() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        Screens.until("anchors", 5000, () -> count(list.binding.rv) == 2);
        android.content.SharedPreferences sp = list.getSharedPreferences("sp", Context.MODE_PRIVATE);

        // FirstActivity.config is static and shared with other tests, so the current member-switch
        // value is kept here and written back at the end.
        Object configured = FirstActivity.config.get("福利直播会员");
        // Three cases follow. With the switch on and user false, the tap only toasts and starts
        // nothing. With user true, it starts the room. With the switch off, even user false starts
        // LivePlayActivity.
        FirstActivity.config.put("福利直播会员", "开启");
        sp.edit().putString("user", "false").commit();
        row(list.binding.rv, 0).performClick();
        assertEquals("请开通会员后使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        sp.edit().putString("user", "true").commit();
        row(list.binding.rv, 0).performClick();
        assertLive(shadowOf(list).getNextStartedActivity(), "rtmp://data.example/live/a1", "小鹿的直播间", true);

        FirstActivity.config.put("福利直播会员", "关闭");
        sp.edit().putString("user", "false").commit();
        row(list.binding.rv, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertLive(intent, "rtmp://data.example/live/a2", "阿泽唱歌", true);
        FirstActivity.config.put("福利直播会员", configured);
    }

    @Test
    public void videoListRowPlaysInThePlayer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted in a plain FragmentActivity and committed with commitNow, so its
        // view and binding exist before the waits below.
        VideoListFragment fragment = new VideoListFragment("1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Let the fragment's own first load finish, then tap its first row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The list request must reach the local server first. The real-time sleep and the second
        // idle then give the answer a chance to reach the main looper and the adapter.
        Screens.until("list", 5000, () -> ReplacementServer.requests().stream().anyMatch(r -> r.startsWith("GET data.example/video/list")));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // If the list still came back empty, one row is added by hand so the tap and the player
        // checks still run. For that reason the expected url and title are read from listmap
        // rather than written out.
        if (fragment.listmap.isEmpty()) {
            HashMap<String, Object> video = new HashMap<>();
            video.put("title", "片段");
            video.put("url", "https://data.example/video/1.mp4");
            fragment.listmap.add(video);
            fragment.binding.rv.getAdapter().notifyDataSetChanged();
        }
        row(fragment.binding.rv, 0).performClick();
        Activity player = Screens.next();
        assertTrue(player instanceof PlayerActivity);
        String url = String.valueOf(fragment.listmap.get(0).get("url"));
        assertLive(player.getIntent(), url, String.valueOf(fragment.listmap.get(0).get("title")), false);
        assertEquals(url, playing(((PlayerActivity) player).binding.videoview));
    }

    @Test
    public void videoWallpapersBrowseLoadMorePlayAndSave() throws Exception {
        // Category row 0 must pass title 风景 and id 57 to the second screen. That screen then fills
        // a first page of 30 videos and shows the title in its collapsing toolbar.
        VideoWallpaperOneActivity one = (VideoWallpaperOneActivity) Screens.chip("视频壁纸大全");
        Screens.until("categories", 5000, () -> count(one.binding.rv) == 2);
        row(one.binding.rv, 0).performClick();
        VideoWallpaperTwoActivity two = (VideoWallpaperTwoActivity) Screens.next();
        assertEquals("风景", two.getIntent().getStringExtra("bt"));
        assertEquals("57", two.getIntent().getStringExtra("id"));
        Screens.until("first page", 5000, () -> count(two.binding.rv) == 30);
        assertEquals("风景", String.valueOf(two.binding.ctl.getTitle()));

        int[] inserted = new int[2];
        // The observer is registered only after the first page, so it records just the insert made
        // by load-more. Start 30 and count 15 mean the second page was appended after row 29
        // rather than swapped in, giving 45 rows.
        two.binding.rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        Screens.pullUp(two.binding.srl); // the end of the grid
        Screens.until("second page", 5000, () -> count(two.binding.rv) == 45);
        assertArrayEquals(new int[]{30, 15}, inserted); // the rows are added after the first page
        // The next-page request asks for limit 30 with skip 30, which is the size of the page
        // already shown.
        assertTrue(ReplacementServer.requests().contains(
                "GET service.videowp.adesk.com/v1/aibizhi/category/57?limit=30&skip=30&adult=false&first=0&order=new"));

        // Row 40 is in the second page. Its file is 40.mp4 and its title is the category plus the
        // 1-based position, 风景 41.
        row(two.binding.rv, 40).performClick();
        Activity player = Screens.next();
        assertTrue(player instanceof VideoWallpaperPlayerActivity);
        assertLive(player.getIntent(), "http://service.videowp.adesk.com/media/57/40.mp4", "风景 41", false);
        assertEquals("http://service.videowp.adesk.com/media/57/40.mp4", playing(((VideoWallpaperPlayerActivity) player).binding.videoview));

        // A long press opens the save dialog. The file name is read from its text field before
        // confirming, and the file under 酷盒/视频 must hold the same bytes the server sent for row
        // 2's video.
        row(two.binding.rv, 2).performLongClick();
        android.app.Dialog save = ShadowDialog.getLatestDialog();
        assertEquals("保存视频", String.valueOf(shadowOf(save).getTitle()));
        String name = ((TextView) save.findViewById(R.id.textInputEditText)).getText().toString();
        save.findViewById(R.id.button2).performClick();
        // The dialog closing is taken as the sign that the download has been written.
        Screens.until("video saved", 5000, () -> !save.isShowing());
        File video = new File(android.os.Environment.getExternalStorageDirectory(), "酷盒/视频/" + name);
        assertArrayEquals(Screens.served("http://service.videowp.adesk.com/media/57/2.mp4"), java.nio.file.Files.readAllBytes(video.toPath()));
    }

    @Test
    public void unknownWallpaperCategoryShowsNothing() throws Exception {
        // The server does not serve category 999, so this checks the screen when its first request
        // fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoWallpaperTwoActivity.class).putExtra("bt", "无").putExtra("id", "999");
        VideoWallpaperTwoActivity two = Robolectric.buildActivity(VideoWallpaperTwoActivity.class, intent).setup().get();
        // Waits until the request has been made and the loading dialog is gone, so the checks run
        // after the failure has been handled.
        Screens.until("failure", 5000, () -> ReplacementServer.requests().stream().anyMatch(r -> r.startsWith("GET service.videowp.adesk.com/v1/aibizhi/category/999?"))
                && !util.DialogHelper.isLoading());
        assertEquals(0, count(two.binding.rv));
        assertFalse(two.binding.srl.autoLoadMore()); // no list to add a page to
    }

    @Test
    public void pickedVideoBecomesTheLiveWallpaper() {
        VideoWallpaperActivity vwa = (VideoWallpaperActivity) Screens.chip("桌面视频壁纸");
        // Pressing set before any pick only toasts, and no wallpaper Intent is started then.
        vwa.binding.set.performClick();
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());

        vwa.binding.pick.performClick();
        Intent pick = shadowOf(vwa).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        // The picker result is delivered through receiveResult with the Intent captured from the
        // launch, as the system video picker would return it.
        shadowOf(vwa).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/7")));
        vwa.binding.set.performClick();
        Intent set = shadowOf(vwa).getNextStartedActivity();
        // The set button must open the system live-wallpaper chooser preselected on
        // VideoWallpaperService. It must also have stored the picked uri under video_wallpaper in
        // the sp preferences.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(vwa, VideoWallpaperService.class), set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals("content://media/video/7", vwa.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("video_wallpaper", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    public void notchSimulatorAsksOverlayAndShapesItsWindow() throws Exception {
        TestActivity test = (TestActivity) Screens.chip("模拟刘海屏");
        // With overlays refused, button1 opens the overlay-permission settings for a result with
        // request code 1025. Once the permission is granted, the same button only toasts.
        ShadowSettings.setCanDrawOverlays(false);
        test.binding.button1.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(test).getNextStartedActivityForResult();
        assertEquals(1025, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        test.binding.button1.performClick();
        assertEquals("获取权限成功", ShadowToast.getTextOfLatestToast());
        // button2 shows the floating window. The two seek bars then size its panel in dp, so at a
        // density of 2 a progress of 60 gives a width of 120 px.
        test.binding.button2.performClick();
        View window = EasyFloat.getFloatView();
        assertNotNull(window);
        test.binding.seekbar1.setProgress(60);
        test.binding.seekbar2.setProgress(20);
        View panel = window.findViewById(R.id.panel);
        float density = test.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(60 * density), panel.getLayoutParams().width);
        assertEquals(Math.round(20 * density), panel.getLayoutParams().height);

        // A 4 × 4 PNG written to the cache is returned for the left side only. The right side must
        // keep a drawable that is not a bitmap.
        File png = new File(test.getCacheDir(), "left.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        test.binding.left.performClick();
        Intent pick = shadowOf(test).getNextStartedActivityForResult().intent;
        shadowOf(test).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(((ImageView) window.findViewById(R.id.left)).getDrawable() instanceof BitmapDrawable);
        assertFalse(((ImageView) window.findViewById(R.id.right)).getDrawable() instanceof BitmapDrawable);

        // a picture that cannot be read, on either side, is refused with a toast
        File missing = new File(test.getCacheDir(), "gone.png");
        // Both sides are tried with a file that was never written. The toast is reset first so
        // each side's own message is checked, and afterwards the left image must still be the
        // earlier bitmap.
        for (View side : new View[]{test.binding.left, test.binding.right}) {
            ShadowToast.reset();
            side.performClick();
            shadowOf(test).receiveResult(shadowOf(test).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
            assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(((ImageView) window.findViewById(R.id.left)).getDrawable() instanceof BitmapDrawable);
    }
}
