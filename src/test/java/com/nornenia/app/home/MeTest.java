/*
 * Covers the 我的 and 设置 tabs and the screens they lead to. Profile rows and the membership display
 * are driven by the sp preferences. Card activation is checked against the gift endpoint, followed
 * by night theme switching, VIP prices and payment, package sharing, the about page, Aria
 * downloads and app search. Preferences are written before a screen is built. Tests that open a
 * screen directly rather than through Home.main call Home.server themselves.
 */
package com.nornenia.app.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.inf.IEntity;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.AboutActivity;
import com.nornenia.app.activity.DownloadActivity;
import com.nornenia.app.activity.MainActivity;
import com.nornenia.app.activity.SearchActivity;
import com.nornenia.app.activity.VipActivity;
import com.nornenia.app.databinding.FragmentHomeMeBinding;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeThreeFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** 我的 and 设置 tabs, and the screens they open: VIP, about, downloads, debug, app search. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @After
    public void tearDown() {
        Home.closeLoading();
        Glide.tearDown();
    }

    private static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    /**
     * The latest dialog, cast to the AppCompat AlertDialog so that its buttons can be reached.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileShowsAccountAndItsRowsOpenTheirPages() throws Exception {
        // 账号 is shown as the name, and a user flag of false gives the 普通用户 label.
        sp().edit().putString("账号", "10001").putString("user", "false").apply();
        MainActivity main = Home.main();
        FragmentHomeMeBinding b = Home.tab(main, HomeMeFragment.class).binding;
        assertEquals("10001", String.valueOf(b.name.getText()));
        assertEquals("普通用户", String.valueOf(b.size.getText()));
        assertEquals("AboutActivity", Home.tap(b.gyrj));
        assertEquals("DownloadActivity", Home.tap(b.xiazai));
        assertEquals("BrowserActivity https://www.example.org/feedback", Home.tap(b.liuyan));
        assertEquals("BrowserActivity https://www.example.org/agreement", Home.tap(b.yhxy));
        assertEquals("BrowserActivity https://www.example.org/privacy", Home.tap(b.yszc));
        assertEquals("VipActivity", Home.tap(b.materialbutton1));
        // The update log opens as a dialog rather than a screen.
        b.gxrz.performClick();
        assertEquals("更新日志|1.0：首个版本。", Home.dialogText());
        // The group row copies a key to the clipboard instead of starting anything.
        b.qunliao.performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("group-key-123", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
        // Logout opens LoginActivity and finishes the shell. The "x" defaults show that account
        // and password were written as empty strings, not removed.
        assertEquals("LoginActivity", Home.tap(b.download));
        assertEquals("", sp().getString("账号", "x"));
        assertEquals("", sp().getString("密码", "x"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void memberSeesRenewalAndExpiry() throws Exception {
        // A member with an expiry date sees 超级会员, a renewal button, the date followed by 到期, and
        // the VIP badge.
        sp().edit().putString("user", "true").putString("time", "2099-12-31").apply();
        FragmentHomeMeBinding b = Home.tab(Home.main(), HomeMeFragment.class).binding;
        assertEquals("超级会员", String.valueOf(b.size.getText()));
        assertEquals("续费会员", String.valueOf(b.materialbutton1.getText()));
        assertEquals("2099-12-31 到期", String.valueOf(b.vipDate.getText()));
        assertEquals(View.VISIBLE, b.vipImg.getVisibility());
    }

    @Test
    public void cardActivationIsSentAndRefused() throws Exception {
        sp().edit().putString("email", "10001@qq.com").putString("token", "t1").apply();
        FragmentHomeMeBinding b = Home.tab(Home.main(), HomeMeFragment.class).binding;
        b.kami.performClick();
        assertEquals("激活与续费|请输入卡密来续费/激活软件的使用特权", Home.dialogText());
        AlertDialog d = dialog();
        // An empty card number sets the layout error and sends nothing.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请输入卡密", String.valueOf(((TextInputLayout) d.findViewById(R.id.cardInputLayout)).getError()));
        ((EditText) d.findViewById(R.id.cardInputEditText)).setText("ABCD-1234");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A refused card leaves the dialog open so another card can be entered.
        Screens.until("reply", 5000, () -> "卡密无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        // The form encodes the email, so @ becomes %40, and also carries the token and the card
        // number as gift.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.startsWith("POST backend/api/gift.php")
                && r.contains("email=10001%40qq.com") && r.contains("token=t1") && r.contains("gift=ABCD-1234")));
        // The negative button opens the card page as an implicit VIEW intent, named by action and
        // data.
        assertEquals("android.intent.action.VIEW https://www.example.org/card", Home.tap(d.getButton(DialogInterface.BUTTON_NEGATIVE)));
    }

    @Test
    public void settingsThemeGroupAndSupport() throws Exception {
        // The night qualifier puts the system in dark mode before launch, and with the theme
        // switch on, the shell follows it.
        RuntimeEnvironment.setQualifiers("+night");
        MainActivity main = Home.main();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        HomeThreeFragment three = Home.tab(main, HomeThreeFragment.class);
        // Only the ending of the link that the group row opens is checked.
        assertTrue(Home.tap(three.binding.group).endsWith("k%3D123456789"));
        three.binding.donate.performClick();
        assertTrue(Home.dialogText().startsWith("支持作者|"));
        // The negative button starts nothing and answers with a toast.
        assertEquals("", Home.tap(dialog().getButton(DialogInterface.BUTTON_NEGATIVE)));
        assertEquals("将软件分享给亲朋好友使用也是对作者的支持喔！", ShadowToast.getTextOfLatestToast());
        three.binding.donate.performClick();
        // dialogText is called only to idle the looper, so the reopened dialog becomes the latest
        // one.
        Home.dialogText();
        assertEquals("android.intent.action.VIEW https://www.example.org/donate", Home.tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(three.binding.theme.isChecked());
        // Turning the switch off stores theme as false and finishes the shell so that it is
        // recreated.
        three.binding.theme.setChecked(false);
        assertEquals(false, sp().getBoolean("theme", true));
        assertTrue(main.isFinishing());
        // The system is still in night mode; with the switch off the relaunched app is light.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void vipShowsPricesAndPaysThroughThePayPage() throws Exception {
        Home.server();
        sp().edit().putString("email", "10001@qq.com").putString("token", "t1").apply();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        Screens.until("prices", 5000, () -> String.valueOf(vip.binding.twoText.getText()).startsWith("¥ "));
        // The shown price is compared with the two field of stubs/data/prices.json, read as UTF-8,
        // so the expectation follows that file rather than a fixed number.
        assertEquals("¥ " + com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs", "data", "prices.json")), "UTF-8")).getAsJsonObject().get("two").getAsString(), String.valueOf(vip.binding.twoText.getText()));
        vip.binding.wxpay.performClick();
        vip.binding.two.performClick();
        // Only the chosen plan card gets a stroke; the other one has none.
        assertTrue(vip.binding.two.getStrokeWidth() > 0);
        assertEquals(0, vip.binding.one.getStrokeWidth());
        String page = Home.tap(vip.binding.button);
        // The pay page is on the local server at port 8787. Its query carries email, token, plan
        // value and pay type, and the email is expected unencoded here.
        assertTrue(page, page.startsWith("BrowserActivity http://127.0.0.1:8787/")
                && page.endsWith("pay/index.php?email=10001@qq.com&token=t1&value=two&type=wxpay"));
    }

    @Test
    public void shareSendsACopyOfTheAppPackage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The installed package's bytes are read first, for comparison with the shared copy.
        byte[] apk = java.nio.file.Files.readAllBytes(new File(app.getApplicationInfo().sourceDir).toPath());
        FragmentHomeMeBinding b = Home.tab(Home.main(), HomeMeFragment.class).binding;
        b.iconCard1.performClick();
        // The copy and the chooser start are not immediate, so the test waits up to ten seconds
        // for the start.
        Screens.until("chooser", 10000, () -> shadowOf((android.app.Application) app).peekNextStartedActivity() != null);
        // The recorded start is a chooser, and its EXTRA_INTENT is the actual send intent.
        android.content.Intent send = shadowOf((android.app.Application) app).getNextStartedActivity()
                .getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("application/vnd.android.package-archive", send.getType());
        android.net.Uri uri = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("com.nornenia.app.fileprovider", uri.getAuthority());
        // The shared file is a byte-for-byte copy named after app_name with .apk, in the external
        // cache dir and exposed through the app's file provider.
        assertTrue(java.util.Arrays.equals(apk, java.nio.file.Files.readAllBytes(
                new File(app.getExternalCacheDir(), app.getString(R.string.app_name) + ".apk").toPath())));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The subtitle is the app name, a space, then more text; only that prefix is checked.
        assertTrue(String.valueOf(about.binding.ctl.getSubtitle()).startsWith(about.getString(R.string.app_name) + " "));
    }

    @Test
    public void downloadsListTasksAndDeleteThem() throws Exception {
        Home.server();
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        File file = new File(downloads.getExternalFilesDir(null), "logo.png");
        downloads.load();
        // Time of the last removeAllTask request, kept in an array so that the lambda can update
        // it.
        long[] asked = {0};
        // tasks other tests left in Aria's store; removal runs on Aria's own threads, maybe after a later
        // create, and takes one of two tasks of the same link at a time; Aria drops a removal or delete
        // that comes within 500 ms of the one before
        Screens.until("empty store", 15000, () -> {
            downloads.load();
            int left = downloads.binding.recyclerView.getAdapter().getItemCount();
            // A new removal is requested at most once a second, beyond Aria's 500 ms window, and
            // only while tasks remain.
            if (left > 0 && System.currentTimeMillis() - asked[0] > 1000) {
                asked[0] = System.currentTimeMillis();
                Aria.download(downloads).removeAllTask(true);
            }
            // An empty list counts only once 500 ms have passed since the last removal, so a late
            // removal cannot take the task created next.
            return left == 0 && System.currentTimeMillis() - asked[0] > 500;
        });
        Aria.download(downloads).load("https://img.example.org/logo.png").ignoreCheckPermissions().setFilePath(file.getPath()).create();
        Screens.until("task", 15000, () -> { downloads.load(); return downloads.binding.recyclerView.getAdapter().getItemCount() == 1; });
        Screens.until("task complete", 15000, () -> Aria.download(downloads).getTaskList().get(0).getState() == IEntity.STATE_COMPLETE);
        // The downloaded file must match, byte for byte, what the server serves for that link.
        assertArrayEquals(Screens.served("https://img.example.org/logo.png"), java.nio.file.Files.readAllBytes(file.toPath()));
        // Tapping the task opens a dialog showing the file name and path, and its negative button
        // deletes the task.
        Home.row(downloads.binding.recyclerView, 0).performClick();
        assertEquals("logo.png|" + file.getPath(), Home.dialogText());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(0, downloads.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void appSearchListsMatchesAndOpensDetails() throws Exception {
        Home.server();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.binding.button.performClick();
        // An empty keyword sets 请输入关键词 as the field error and sends nothing.
        assertEquals("请输入关键词", String.valueOf(search.binding.textInputLayout.getError()));
        search.binding.textInputEditText.setText("浏览器");
        search.binding.button.performClick();
        // The adapter is set only when results arrive, so a non-null adapter marks the reply.
        Screens.until("results", 5000, () -> search.binding.recyclerView.getAdapter() != null);
        assertEquals(2, search.binding.recyclerView.getAdapter().getItemCount());
        Home.row(search.binding.recyclerView, 1).performClick();
        android.content.Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The second result's id, 104, is passed to the details screen as appid.
        assertEquals("104", details.getStringExtra("appid"));
    }
}
