/*
 * Checks the home shell and its tabs through the helpers in Home. Each test builds MainActivity
 * after the splash config has loaded, picks a tab fragment by class, and taps its views. It then
 * compares the started screen, with any 网址 extra, against the expected string. Values in the sp
 * preferences, such as the notice text and the member flag, steer what the shell shows, so tests
 * write them before or between taps.
 */
package com.nornenia.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bumptech.glide.Glide;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.MainActivity;
import com.nornenia.app.databinding.FragmentHomeBinding;
import com.nornenia.app.databinding.FragmentHomeToolsBinding;
import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeLanFragment;
import com.nornenia.app.fragment.HomeOneFragment;
import com.nornenia.app.fragment.HomeToolsFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tabs: shell and notice, 首页 tiles, quote and banner, 应用 and 蓝奏 tabs, 发现 tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @After
    public void tearDown() {
        Home.closeLoading();
        Glide.tearDown();
    }

    private static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    @Test
    public void mainShowsTabsAndTheLoginNotice() throws Exception {
        // The notice is stored before the shell starts, and the shell shows it as a dialog on
        // launch.
        sp().edit().putString("notice", "今晚维护").apply();
        MainActivity main = Home.main();
        // Eight tabs are expected, with 我的 at index 6.
        assertEquals(8, main.binding.tabs.getTabCount());
        assertEquals("我的", main.binding.tabs.getTabAt(6).getText());
        assertEquals("公告|今晚维护", Home.dialogText());
        // The notice dialog's neutral button opens the privacy page in BrowserActivity.
        String privacy = Home.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEUTRAL));
        assertEquals("BrowserActivity https://www.example.org/privacy", privacy);
    }

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        FragmentHomeBinding b = Home.tab(Home.main(), HomeFragment.class).binding;
        // Home.tap consumes one recorded start per tap, so each assertion reads the screen of its
        // own tile.
        assertEquals("SearchActivity", Home.tap(b.iconCard));
        assertEquals("SearchToolActivity", Home.tap(b.search));
        assertEquals("GameBrowserActivity https://ai.bleai.cn", Home.tap(b.qinqi));
        assertEquals("GameBrowserActivity https://www.freeok.pro/", Home.tap(b.tuji));
        assertEquals("MusicKwActivity", Home.tap(b.yinyue));
        assertEquals("GameSearchActivity", Home.tap(b.youxi));
        assertEquals("VipVideoParseActivity", Home.tap(b.vip));
        // Two different tiles lead to the same VipVideoParseActivity.
        assertEquals("VipVideoParseActivity", Home.tap(b.bbb));
        assertEquals("AvatarActivity", Home.tap(b.txxz));
        assertEquals("WallpaperOneActivity", Home.tap(b.wall));
        // A nested activity class is named with its outer class and a dollar sign.
        assertEquals("SniffingActivity$StickerSearchActivity", Home.tap(b.bqb));
        assertEquals("ShortVideoActivity", Home.tap(b.dsp));
        assertEquals("NewsActivity", Home.tap(b.zb));
        assertEquals("HotSearchActivity", Home.tap(b.aaa));
        assertEquals("PlacardActivity", Home.tap(b.ccc));
        assertEquals("HistoryActivity", Home.tap(b.ddd));
    }

    @Test
    public void homeShowsQuoteGreetingAndBannerThatOpensItsLink() throws Exception {
        FragmentHomeBinding b = Home.tab(Home.main(), HomeFragment.class).binding;
        // The subtitle starts as 实用工具合集. The wait ends only once that text has been replaced by
        // one containing 。, ！ or ，.
        Screens.until("quote", 5000, () -> String.valueOf(b.subtitle.getText()).matches(".*[。！，].*")
                && !"实用工具合集".contentEquals(b.subtitle.getText()));
        // The greeting depends on the time of day, so either a 好 greeting or the late-night one is
        // accepted.
        assertTrue(String.valueOf(b.title.getText()).matches("Hi .*好！|Hi 深夜啦！"));
        Screens.until("banner", 5000, () -> b.banner.findViewById(R.id.card) != null);
        View card = b.banner.findViewById(R.id.card);
        card.performClick();
        // Tapping a banner card first posts its id to the banner API, and the browser start
        // follows.
        Screens.until("banner link", 5000, () -> ReplacementServer.requests().stream()
                .anyMatch(r -> r.startsWith("POST backend/api/frie_api.php") && r.contains("id=")));
        Screens.until("browser", 5000, () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        // The banner turns every 3 s, so the card tapped is either entry: it opens the link of the id sent.
        String sent = ReplacementServer.requests().stream().filter(r -> r.startsWith("POST backend/api/frie_api.php"))
                .reduce((earlier, later) -> later).get();
        // The expected link is the banner address with the id from the last recorded request
        // appended, so a request ending in id=2 expects an address ending in banner2.
        assertEquals("BrowserActivity https://www.example.org/banner" + sent.substring(sent.indexOf("id=") + 3), Home.opened());
    }

    @Test
    public void appAndLanTabsFollowTheConfig() throws Exception {
        MainActivity main = Home.main();
        HomeOneFragment one = Home.tab(main, HomeOneFragment.class);
        assertEquals("应用", String.valueOf(one.binding.title.getText()));
        // The 应用 tab takes its two sub-tabs from the config, with 工具 second.
        assertEquals(2, one.binding.tabs.getTabCount());
        assertEquals("工具", one.binding.tabs.getTabAt(1).getText());
        assertEquals("SearchActivity", Home.tap(one.binding.iconCard));
        Screens.until("banner", 5000, () -> one.binding.banner.findViewById(R.id.card) != null);
        // The banner turns every 3 s: the card shown is either entry.
        assertTrue(Home.tap(one.binding.banner.findViewById(R.id.card)).matches("BrowserActivity https://www.example.org/rj[12]"));
        HomeLanFragment lan = Home.tab(main, HomeLanFragment.class);
        // The 蓝奏 tab's second sub-tab, 游戏, comes from the same config.
        assertEquals("游戏", lan.binding.tabs.getTabAt(1).getText());
        assertEquals("SearchLanActivity", Home.tap(lan.binding.iconCard));
    }

    @Test
    public void discoverTilesOpenTheirScreensAndGateMembers() throws Exception {
        FragmentHomeToolsBinding b = Home.tab(Home.main(), HomeToolsFragment.class).binding;
        assertEquals("ToolsActivity", Home.tap(b.tools));
        assertEquals("MusicKwActivity", Home.tap(b.music));
        assertEquals("MovieActivity", Home.tap(b.ysss));
        assertEquals("AvatarActivity", Home.tap(b.head));
        assertEquals("GameSearchActivity", Home.tap(b.game));
        assertEquals("WallpaperOneActivity", Home.tap(b.wall));
        assertEquals("ShortVideoActivity", Home.tap(b.video));
        assertEquals("WebActivity", Home.tap(b.wyyp));
        assertEquals("BrowserHideActivity http://api.example/zyj/sc.php", Home.tap(b.zyj));
        assertEquals("VideoWallpaperOneActivity", Home.tap(b.mnxz));
        // Members only: an unpaid user gets the VIP page and a prompt, a member the tool.
        assertEquals("VipActivity", Home.tap(b.wykj));
        assertEquals("请开通会员后使用", ShadowToast.getTextOfLatestToast());
        assertEquals("VipActivity", Home.tap(b.ysdq));
        // The member flag is the string "true". The same two tiles then open their tools without
        // restarting, so the flag is read on each tap.
        sp().edit().putString("user", "true").apply();
        assertEquals("VipVideoParseActivity", Home.tap(b.wykj));
        assertEquals("DiskSearchActivity", Home.tap(b.ysdq));
    }

    @Test
    public void sniffDialogOfDiscoverChecksInputAndOpensSniffing() throws Exception {
        FragmentHomeToolsBinding b = Home.tab(Home.main(), HomeToolsFragment.class).binding;
        b.zyxt.performClick();
        assertEquals("资源嗅探|嗅探网页中的图片、视频、音频资源", Home.dialogText());
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        View ok = d.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // With an empty field, the OK button starts nothing and reports 输入不能为空 by toast.
        assertEquals("", Home.tap(ok));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) d.findViewById(com.nornenia.app.R.id.textInputEditText)).setText("https://www.example.org/");
        // After the refused tap, the same button still works; once an address is typed, it opens
        // SniffingActivity with the address as 网址.
        assertEquals("SniffingActivity https://www.example.org/", Home.tap(ok));
    }
}
