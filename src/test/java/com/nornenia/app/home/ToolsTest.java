/*
 * Drives the tools screen and the second home tab under Robolectric. It checks that sections fold
 * and remember this in the "sp" preferences, that chips and the search screen open their tools,
 * and what ToolMenuDispatcher does with every title. Each test gets a fresh ToolsActivity from
 * setUp, and tearDown closes any loading dialog the test left open. Results are read back through
 * small helpers: run turns a dispatch into the started screen or the shown dialog's text, press
 * and type work the latest AlertDialog, and su reads only the log bytes written after setUp.
 */
package com.nornenia.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.SearchToolActivity;
import com.nornenia.app.activity.ToolsActivity;
import com.nornenia.app.fragment.HomeTwoFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.dialog.ToolMenuDispatcher;

/** 全部工具 and 工具集: sections, chips and tool search, and what ToolMenuDispatcher does with each title. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Log of the shell commands the root tools send through su, kept under target. It is never
     * truncated here, so each test reads only what follows suMark.
     */
    private static final Path SU_LOG = Paths.get("target", "su.log");
    private ToolsActivity tools;
    /**
     * Byte length of SU_LOG when the test began, or 0 if the file does not exist yet; su() skips
     * this many bytes.
     */
    private long suMark;

    @Before
    public void setUp() throws Exception {
        Home.server();
        tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // The mark is taken after the activity is built, so anything logged while the activity is
        // created is not counted by su().
        suMark = Files.exists(SU_LOG) ? Files.size(SU_LOG) : 0;
    }

    @After
    public void tearDown() {
        Home.closeLoading();
    }

    /**
     * The private preferences file "sp". The tests read the fold state of each section from it
     * under keys such as "1" and "7", and write the member flag "user" into it.
     */
    private static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    /** What dispatching the title started: the screen and its address, else the dialog shown. */
    private String run(String title) {
        ToolMenuDispatcher.dispatch(tools, title);
        String opened = Home.opened();
        // An empty opened() means no screen was started, so the text of the dialog the dispatch
        // showed is returned instead. The assertions expect that text as the title, a bar, then
        // the message.
        return opened.isEmpty() ? Home.dialogText() : opened;
    }

    private static AlertDialog dialog() {
        // Returns the latest dialog any code showed. The helpers below cast it to AlertDialog, so
        // a test must trigger the dialog before calling them.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String press(int button) {
        // Clicks the given DialogInterface button of the latest dialog and returns what Home.tap
        // reports as started; the validation cases below expect an empty string when nothing
        // opened.
        return Home.tap(dialog().getButton(button));
    }

    private static void type(String text) {
        ((EditText) dialog().findViewById(R.id.textInputEditText)).setText(text);
    }

    private static String error() {
        CharSequence e = ((TextInputLayout) dialog().findViewById(R.id.textInputLayout)).getError();
        // String.valueOf turns a missing error into the text "null", so a match against a real
        // message proves the error was set.
        return String.valueOf(e);
    }

    /** The commands the su stand-in recorded since the test began. */
    private String su() throws Exception {
        // Reads the whole log, or nothing if it is missing.
        byte[] all = Files.exists(SU_LOG) ? Files.readAllBytes(SU_LOG) : new byte[0];
        // Decodes only the bytes after suMark and removes every "id" line, so the result holds
        // just the tool commands, one per line.
        return new String(all, (int) suMark, all.length - (int) suMark, StandardCharsets.UTF_8).replace("id\n", "");
    }

    @Test
    public void sectionsFoldAndKeepTheirStateOnBothScreens() throws Exception {
        // Folding section 1 hides its card, and a new ToolsActivity reads the stored state back.
        // The second home tab shares key "7" with this screen.
        assertEquals(View.VISIBLE, tools.binding.oneCard.getVisibility());
        tools.binding.one.performClick();
        tools.binding.seven.performClick();
        assertEquals(View.GONE, tools.binding.oneCard.getVisibility());
        // Advances the main looper 500 ms so the arrow's rotation animation has finished before
        // its angle is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(0f, tools.binding.oneGo.getRotation(), 0f);
        // The default is true, so this fails if the tap never wrote the key; the later check uses
        // false for the same reason.
        assertEquals(false, sp().getBoolean("1", true));
        // A second activity built from the same preferences must show section 1 and section 7
        // folded and section 2 still open.
        ToolsActivity again = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        assertEquals(View.GONE, again.binding.oneCard.getVisibility());
        assertEquals(View.GONE, again.binding.sevenCard.getVisibility());
        assertEquals(View.VISIBLE, again.binding.twoCard.getVisibility());
        again.binding.one.performClick();
        assertEquals(View.VISIBLE, again.binding.oneCard.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(90f, again.binding.oneGo.getRotation(), 0f);
        assertEquals(true, sp().getBoolean("1", false));
        HomeTwoFragment two = Home.tab(Home.main(), HomeTwoFragment.class);
        assertEquals(View.GONE, two.binding.sevenCard.getVisibility());
        two.binding.seven.performClick();
        assertEquals(true, sp().getBoolean("7", false));
    }

    @Test
    public void chipsOfBothScreensOpenTheirTool() throws Exception {
        ChipGroup group = tools.binding.fourGroup;
        // The fourth group holds exactly one chip per entry of title4.
        assertEquals(ToolsActivity.title4.length, group.getChildCount());
        assertEquals("QRCodeActivity", Home.tap(chip(tools.binding.threeGroup, "二维码生成")));
        HomeTwoFragment two = Home.tab(Home.main(), HomeTwoFragment.class);
        assertEquals("PictureBingActivity", Home.tap(chip(two.binding.threeGroup, "Bing每日一图")));
        assertEquals("BrowserActivity https://www.aipanso.com", Home.tap(chip(two.binding.oneGroup, "爱盘搜")));
        assertEquals("TestActivity", Home.tap(chip(two.binding.twoGroup, "模拟刘海屏")));
        // Item 0 of the toolbar menu is the search action on the home tab too; Home.opened() must
        // then report SearchToolActivity.
        two.binding.toolbar.getMenu().performIdentifierAction(two.binding.toolbar.getMenu().getItem(0).getItemId(), 0);
        assertEquals("SearchToolActivity", Home.opened());
    }

    private static View chip(ChipGroup group, String title) {
        // Linear scan by chip text: the first match wins, and the test fails when no chip has the
        // title.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (title.contentEquals(((com.google.android.material.chip.Chip) group.getChildAt(i)).getText())) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + title);
    }

    @Test
    public void searchToolMenuFindsToolsByTitle() throws Exception {
        tools.binding.toolbar.getMenu().performIdentifierAction(tools.binding.toolbar.getMenu().getItem(0).getItemId(), 0);
        Activity search = Screens.next();
        assertTrue(search instanceof SearchToolActivity);
        SearchToolActivity s = (SearchToolActivity) search;
        // Searching with an empty field sets the layout error instead of filling the list.
        s.binding.button.performClick();
        assertEquals("请输入关键词", String.valueOf(s.binding.textInputLayout.getError()));
        s.binding.textInputEditText.setText("二维码");
        s.binding.button.performClick();
        RecyclerView list = s.binding.recyclerView;
        // Exactly two tools match 二维码, and row 0 opens QRCodeActivity.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("QRCodeActivity", Home.tap(Home.row(list, 0)));
        s.binding.textInputEditText.setText("刘海");
        s.binding.button.performClick();
        assertEquals("TestActivity", Home.tap(Home.row(s.binding.recyclerView, 0)));
    }

    @Test
    public void everyChipOpensAToolOrADialog() {
        java.util.List<String> silent = new java.util.ArrayList<>();
        for (String[] titles : new String[][]{ToolsActivity.title1, ToolsActivity.title2, ToolsActivity.title3,
                ToolsActivity.title4, ToolsActivity.title5, ToolsActivity.title6, ToolsActivity.title7,
                HomeTwoFragment.title1, HomeTwoFragment.title2, HomeTwoFragment.title3, HomeTwoFragment.title4,
                HomeTwoFragment.title5, HomeTwoFragment.title6, HomeTwoFragment.title7}) {
            for (String title : titles) {
                // Dialogs shown earlier stay in the shadow's list, so the count before the
                // dispatch lets a dialog from this title be told apart.
                int dialogs = ShadowDialog.getShownDialogs().size();
                ToolMenuDispatcher.dispatch(tools, title);
                // A title counts as silent when it neither started a screen nor added a dialog.
                if (Home.opened().isEmpty() && ShadowDialog.getShownDialogs().size() == dialogs) {
                    silent.add(title);
                }
                // Closes any loading dialog this title left before the next title is dispatched.
                Home.closeLoading();
            }
        }
        // 亲戚称呼计算 is an empty branch; 银行卡信息查询 has none.
        assertEquals("[亲戚称呼计算, 银行卡信息查询]", new java.util.TreeSet<>(silent).toString());
    }

    @Test
    public void screensAndPagesOpenWithTheirAddress() {
        // Each result is compared in full, so a changed target or extra parameter fails. The
        // leading space in " 天气查询" is part of that title as dispatched.
        assertEquals("CompassActivity", run("指南针"));
        assertEquals("SniffingActivity$StickerSearchActivity", run("表情包搜索"));
        assertEquals("BrowserActivity https://tools.miku.ac/weather/", run(" 天气查询"));
        assertEquals("BrowserActivity https://www.freeok.pro/", run("影视大全2"));
        assertEquals("android.intent.action.VIEW mqqapi://forward/url?url_prefix=aHR0cHM6Ly90aS5xcS5jb20vZnJpZW5kcy91bmlkaXJlY3Rpb24/X3d2PTImX3d3dj0xMjgmdHVpbj0=",
                run("QQ单项好友管理"));
        assertEquals("DemoMode", run("系统界面调节"));
        // Titles that only explain something return their dialog as title|message.
        assertEquals("温馨提示|解决QQ/微信无法打开APK的问题\n\n使用方法：用其它应用打开>选择Apk.1安装器>安装", run("APK.1安装器"));
        assertTrue(run("查看设备信息").startsWith("设备信息|"));
    }

    @Test
    public void memberToolsOpenOnlyForMembers() {
        // Without the user flag, every member tool goes to VipActivity and shows the same toast.
        for (String title : new String[]{"网盘搜索", "影视大全", "资源嗅探", "AI绘画", "图片去底"}) {
            assertEquals("VipActivity", run(title));
            assertEquals("请开通会员后使用", ShadowToast.getTextOfLatestToast());
        }
        // Stores "true" under "user". apply updates the in-memory preferences at once, so the next
        // dispatch already sees a member.
        sp().edit().putString("user", "true").apply();
        assertEquals("DiskSearchActivity", run("网盘搜索"));
        assertEquals("MovieActivity", run("影视大全"));
        assertEquals("BrowserActivity https://ai.bleai.cn", run("AI绘画"));
        assertEquals("BrowserActivity https://m.aigei.com/bgremover/", run("图片去底"));
        // 资源嗅探 first asks for an address. An empty confirm opens nothing and shows a toast; a
        // typed address opens SniffingActivity with it.
        assertEquals("资源嗅探|嗅探网页中的图片、视频、音频资源", run("资源嗅探"));
        assertEquals("", press(DialogInterface.BUTTON_POSITIVE));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        type("https://www.example.org/");
        assertEquals("SniffingActivity https://www.example.org/", press(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void qqDialogsCheckTheNumberAndOpenQq() {
        assertEquals("搜索隐藏QQ|查找那些存在但无法搜索到的QQ号", run("搜索隐藏QQ"));
        // An empty confirm sets the field error and opens nothing, and the dialog stays the latest
        // one, so type() below fills the same field.
        assertEquals("", press(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入QQ帐号", error());
        type("10001");
        // The typed number is passed as uin with card_type=person; the group variant below differs
        // in card_type.
        assertEquals("android.intent.action.VIEW mqqapi://card/show_pslcard?src_type=internal&version=1&uin=10001&card_type=person&source=qrcode",
                press(DialogInterface.BUTTON_POSITIVE));
        run("搜索隐藏Q群");
        type("20002");
        assertTrue(press(DialogInterface.BUTTON_POSITIVE).endsWith("uin=20002&card_type=group&source=qrcode"));
        assertEquals("QQ临时会话|此功能仅适用于已开启临时会话权限的QQ", run("QQ临时会话"));
        type("30003");
        assertEquals("android.intent.action.VIEW mqqwpa://im/chat?chat_type=wpa&uin=30003&version=1",
                press(DialogInterface.BUTTON_POSITIVE));
        // on a device without QQ a toast says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent no installed activity resolves throws. The
        // tool then shows the "not installed" toast instead of opening anything.
        run("搜索隐藏Q群");
        type("20002");
        assertEquals("", press(DialogInterface.BUTTON_POSITIVE));
        assertEquals("未安装手机QQ或版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textToolsShowTheTextTheServerSent() throws Exception {
        // Each pair holds a text tool's title and the path suffix its request must end with.
        String[][] apis = {{"舔狗日记", "/api/tiangou/api.php"}, {"随机笑话", "/api/joke"}, {"经典语录·哲学", "/api/jdyl/zhexue.php"},
                {"毒鸡汤", "/api/dujitang"}, {"朋友圈文案", "/api/jdyl/pyq.php"}, {"奇葩对话", "/api/jdyl/qpdh.php"},
                {"游戏语录", "/api/jdyl/game.php"}, {"随机一言", "/api/hitokoto"}, {"彩虹屁", "/api/caihongpi/"}};
        // Every text the server can send is in this file, so a shown text is checked only by being
        // contained in it.
        String texts = new String(Files.readAllBytes(Paths.get("stubs", "data", "home-texts.json")), StandardCharsets.UTF_8);
        for (String[] api : apis) {
            // Requests already made to this path are counted first, because the request log is not
            // cleared between tools.
            long before = ReplacementServer.requests().stream().filter(r -> r.endsWith(api[1])).count();
            ToolMenuDispatcher.dispatch(tools, api[0]);
            // A second tap while the first is loading sends nothing.
            ToolMenuDispatcher.dispatch(tools, api[0]);
            // Waits up to 5000 ms for a dialog titled with the tool's name; the text after the bar
            // is what the server sent.
            Screens.until(api[0], 5000, () -> Home.dialogText().startsWith(api[0] + "|"));
            String shown = Home.dialogText().substring(api[0].length() + 1);
            assertTrue(shown, !shown.isEmpty() && texts.contains(shown));
            // Exactly one more request proves that the second dispatch during loading was dropped.
            assertEquals(before + 1, ReplacementServer.requests().stream().filter(r -> r.endsWith(api[1])).count());
        }
    }

    @Test
    public void rootToolsRunTheirCommandsThroughSu() throws Exception {
        run("电量伪装");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请输入电量值", error());
        // 0 is refused with an error, so only 55 reaches the log, as "dumpsys battery set level
        // 55".
        type("0");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请输入＞0的数值", error());
        type("55");
        press(DialogInterface.BUTTON_POSITIVE);
        run("电量伪装");
        // The negative button of the battery dialog sends the reset command.
        press(DialogInterface.BUTTON_NEGATIVE);
        run("高级重启");
        press(DialogInterface.BUTTON_POSITIVE);
        run("隐藏状态栏/导航栏");
        press(DialogInterface.BUTTON_POSITIVE);
        // The DPI dialog has an empty message. Positive applies 440, negative resets, and neutral
        // opens the custom input.
        assertEquals("DPI修改|", run("DPI修改"));
        press(DialogInterface.BUTTON_POSITIVE);
        run("DPI修改");
        press(DialogInterface.BUTTON_NEGATIVE);
        run("DPI修改");
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("自定义DPI|请合理输入数值，建议300到600之间", Home.dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请输入DPI值", error());
        type("400");
        press(DialogInterface.BUTTON_POSITIVE);
        // The expected log lists each command in the order of the presses above, one per line,
        // with the id lines already removed.
        assertEquals("dumpsys battery set level 55\ndumpsys battery reset\nsetprop ctl.restart zygote\n"
                + "settings put global policy_control immersive.status=*\nwm density 440\nwm density reset\nwm density 400\n", su());
    }
}
