/*
 * Robolectric tests of the browser screens and web tools, reached from a menu title, a home tile
 * or a direct intent. They check the URL each WebView loads and what its download listener,
 * dialogs and clipboard do. The static helpers main(), tap(), member() and loaded() are also
 * imported by VideoToolsTest. main() comes first in nearly every test, because it makes sure the
 * splash config is loaded and clears launches made while the home tabs start.
 */
package com.nornenia.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.BrowserActivity;
import com.nornenia.app.activity.BrowserHideActivity;
import com.nornenia.app.activity.BrowserXbActivity;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.GameBrowserActivity;
import com.nornenia.app.activity.MainActivity;
import com.nornenia.app.activity.WebActivity;
import com.nornenia.app.activity.WebCodeActivity;
import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ToolMenuDispatcher;

/** Browser and web tools: each from its chip, tile or link. */
@RunWith(RobolectricTestRunner.class)
public class WebToolsTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    /** The home tabs, with the config the splash loads. */
    static MainActivity main() throws Exception {
        // FirstActivity.config is static, so the splash runs only while the config is empty,
        // normally once per process. The config is polled for up to 5 s, and the splash is
        // finished before the home tabs are built.
        if (FirstActivity.config.isEmpty()) {
            FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
            Screens.until("config", 5000, () -> !FirstActivity.config.isEmpty());
            first.finish();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing here keeps launches made by the home tabs from being taken for the screen that
        // a later tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Taps the view with this id on the home tab of this type. */
    static Activity tap(MainActivity main, Class<? extends Fragment> tab, int id) throws Exception {
        // Clicks the view in every attached fragment of the tab's type. If none is attached,
        // nothing is clicked and Screens.next() has no new launch to return.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                f.requireView().findViewById(id).performClick();
            }
        }
        return Screens.next();
    }

    static void member(boolean paid) {
        // Stored as the string true or false under user in the sp preferences. commit() writes
        // synchronously, so the next screen reads the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("user", paid ? "true" : "false").commit();
    }

    static String loaded(WebView webView) {
        // The last URL the shadow recorded, including javascript: calls. It is null before any
        // load, which is why callers poll on it.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void chipOpensBrowserAtItsAddress() throws Exception {
        ToolMenuDispatcher.dispatch(main(), "360识图");
        BrowserActivity browser = (BrowserActivity) Screens.next();
        assertEquals("https://m.image.so.com", loaded(browser.binding.webView));
        // Clicks every ImageButton in the toolbar, the navigation button included, and expects the
        // screen to be finishing afterwards.
        for (int i = 0; i < browser.binding.toolbar.getChildCount(); i++) {
            if (browser.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                browser.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(browser.isFinishing());
    }

    @Test
    public void homeTileOpensGameBrowserAtItsAddress() throws Exception {
        GameBrowserActivity game = (GameBrowserActivity) tap(main(), HomeFragment.class, R.id.qinqi);
        assertEquals("https://ai.bleai.cn", loaded(game.binding.webView));
    }

    @Test
    public void resourceTileOpensHideBrowserWhoseDownloadsOpenOutside() throws Exception {
        BrowserHideActivity hide = (BrowserHideActivity) tap(main(), HomeToolsFragment.class, R.id.zyj);
        assertEquals("http://api.example/zyj/sc.php", loaded(hide.binding.webView));
        // A download started in the page first asks in a dialog. Confirming hands the file's URL
        // to another app through an ACTION_VIEW intent.
        shadowOf(hide.binding.webView).getDownloadListener().onDownloadStart("https://files.example/a.apk", "", "", "", 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent view = shadowOf(hide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.example/a.apk", view.getDataString());
    }

    @Test
    public void dealsBrowserDownloadsOrCopiesLink() throws Exception {
        // The page address travels in the 网址 extra, which is set directly here instead of through
        // a tile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserXbActivity.class).putExtra("网址", "https://deals.example/");
        BrowserXbActivity xb = Robolectric.buildActivity(BrowserXbActivity.class, intent).setup().get();
        assertEquals("https://deals.example/", loaded(xb.binding.webView));
        String url = "https://files.example/report.pdf";
        shadowOf(xb.binding.webView).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 10);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载", shadowOf(dialog).getTitle().toString());
        // Confirming queues the file as the first DownloadManager request, whose URI must equal
        // the link, and shows a toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("已添加至下载列表", ShadowToast.getTextOfLatestToast());
        DownloadManager dm = (DownloadManager) xb.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(url, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        // The same link offered again and declined with the negative button is copied to the
        // clipboard instead.
        shadowOf(xb.binding.webView).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 10);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ClipboardManager clip = (ClipboardManager) xb.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // a link the download manager refuses is not reported as added
        shadowOf(xb.binding.webView).getDownloadListener().onDownloadStart("ftp://files.example/report.pdf", "", "", "application/pdf", 10);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siteDirectoryListsSitesAndOpensOne() throws Exception {
        WebActivity web = (WebActivity) tap(main(), HomeToolsFragment.class, R.id.wyyp);
        // Three sites load asynchronously. The list is then measured and laid out so that row 1
        // has a view holder to click.
        Screens.until("sites", 5000, () -> web.binding.rv.getAdapter().getItemCount() == 3);
        web.binding.rv.measure(0, 0);
        web.binding.rv.layout(0, 0, 1080, 1920);
        web.binding.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        BrowserActivity browser = (BrowserActivity) Screens.next();
        assertEquals("https://www.bilibili.com/", loaded(browser.binding.webView));
    }

    @Test
    public void pageSourceViewerShowsAndCopiesSource() throws Exception {
        ToolMenuDispatcher.dispatch(main(), "网页获源");
        WebCodeActivity code = (WebCodeActivity) Screens.next();
        code.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("输入不能为空", String.valueOf(code.binding.textInputLayout.getError()));
        code.binding.textInputEditText.setText("www.example.org");
        code.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("http://www.example.org", loaded(code.binding.webView));
        // The finished page is asked for its markup through the java_obj bridge
        shadowOf(code.binding.webView).getWebViewClient().onPageFinished(code.binding.webView, "http://www.example.org");
        assertTrue(loaded(code.binding.webView).startsWith("javascript:window.java_obj.getSource("));
        // The source is delivered by calling getSource directly. It must then appear in the text
        // within 2 s and reach the clipboard unchanged.
        code.binding.webView.getSource("<head><title>t</title></head>");
        Screens.until("source", 2000, () -> code.binding.text.getText().toString().contains("<title>t</title>"));
        code.binding.copy.performClick();
        ClipboardManager clip = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("<head><title>t</title></head>", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
