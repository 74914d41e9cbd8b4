/*
 * Drives the catalogue screens end to end under Robolectric: the cloud-disk search, the Lanzou tab
 * with its folders and search, the app store and the installed-app manager. Each test starts from
 * the tools screen that openTools builds, or from the home tabs that home() reaches after the
 * splash loads its config. The helpers below share one rule: they wait with Screens.until for data
 * to arrive, then lay the list out so rows can be clicked. Started activities are read from the
 * application's queue, so each started() call consumes one intent and the order of clicks and
 * reads must match.
 */
package com.nornenia.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.ApkActivity;
import com.nornenia.app.activity.AppDetailsActivity;
import com.nornenia.app.activity.BrowserActivity;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.LanAppDetailsActivity;
import com.nornenia.app.activity.LanFloderActivity;
import com.nornenia.app.activity.MainActivity;
import com.nornenia.app.activity.SearchLanActivity;
import com.nornenia.app.activity.disk.DiskSearchActivity;
import com.nornenia.app.activity.disk.PanFourFragment;
import com.nornenia.app.activity.disk.PanThreeFragment;
import com.nornenia.app.activity.disk.PanTwoFragment;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemLanAppListBinding;
import com.nornenia.app.fragment.AppListFragment;
import com.nornenia.app.fragment.HomeLanFragment;
import com.nornenia.app.fragment.LanAppListFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Cloud-disk search, the Lanzou catalogue, the app store and the app manager. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends ToolsTest {

    @Before
    public void setUp() throws Exception {
        openTools();
    }

    @After
    public void tearDown() {
        // Clears Glide after each test so image loads started by one test's lists do not carry
        // into the next.
        Glide.tearDown();
    }

    /**
     * Writes the string "true" or "false" under key user in the sp preferences; the disk-search
     * tests call it before the screen is opened.
     */
    private static void member(boolean paid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("user", paid ? "true" : "false").commit();
    }

    /** The home tabs, after the splash has loaded the config they are built from. */
    private static MainActivity home() throws Exception {
        // The splash must finish loading its config before MainActivity is built, because the home
        // tabs are made from that config; the skip button getting a click listener is the sign
        // that it has.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Screens.until("config", 5000, () -> first.binding.skip.hasOnClickListeners());
        // Drains every intent the splash queued, so the first started() in a test returns an
        // intent that test caused and not the splash's follow-up screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the splash's own next screen is not followed here
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) throws Exception {
        // Polls up to five seconds until a fragment of the class is attached, then returns the
        // first match; if two are attached, only the first is used.
        Screens.until(cls.getSimpleName(), 5000, () -> a.getSupportFragmentManager().getFragments().stream().anyMatch(cls::isInstance));
        return cls.cast(a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    private static RecyclerView rows(RecyclerView rv, int count) throws Exception {
        // Waits for exactly count rows, so a list that stops at a different size fails here by
        // timeout rather than later.
        Screens.until(count + " rows", 5000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Measuring and laying out at 480 by 1600 makes RecyclerView create holders; without it
        // findViewHolderForAdapterPosition returns null and click fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    private static void click(RecyclerView rv, int position) {
        // Only works for positions already laid out by rows(); a row beyond the visible area has
        // no holder.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent started() {
        // Pops the next queued intent, or null when nothing was started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void diskSearchShowsLinksOfEachSite() throws Exception {
        member(true);
        tap(home(), "网盘搜索");
        DiskSearchActivity a = open(DiskSearchActivity.class);
        ((TextView) a.findViewById(R.id.textInputEditText)).setText("Android");
        a.findViewById(R.id.search).performClick();
        RecyclerView two = rows(fragment(a, PanTwoFragment.class).binding.rv, 2);
        // The keyword reaches the second site's search request unchanged.
        assertTrue(ReplacementServer.requests().contains("GET www.maoliyun.com/search?keyword=Android"));
        click(two, 0);
        AlertDialog d = dialog();
        // The dialog shows the /s/ link while the browser is opened with the /cv/ form of the same
        // id, so the two assertions check different strings.
        assertEquals("https://www.maoliyun.com/s/a1b2", message(d));
        press(d, AlertDialog.BUTTON_POSITIVE);
        Intent browser = started();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.maoliyun.com/cv/a1b2", browser.getStringExtra("网址"));

        PanThreeFragment three = fragment(a, PanThreeFragment.class);
        rows(three.binding.rv, 2);
        // Pulling up at the end of the list asks for the next page; the wait below passes only
        // once page=2 is requested, after page=1.
        Screens.pullUp(three.binding.srl); // the end of the third site's page
        Screens.until("page 2", 5000, () -> ReplacementServer.requests().contains("GET data.example/pan?keyword=Android&page=2"));
        assertTrue(ReplacementServer.requests().contains("GET data.example/pan?keyword=Android&page=1"));

        click(rows(fragment(a, PanFourFragment.class).binding.rv, 2), 1);
        d = dialog();
        // The neutral button copies the link and closes the dialog, as the next two checks show.
        press(d, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("https://www.aipanso.com/s/c3d4", clip());
        assertTrue(!d.isShowing());
    }

    @Test
    public void diskSearchRefusesEmptyKeyword() throws Exception {
        member(true);
        tap(home(), "网盘搜索");
        DiskSearchActivity a = open(DiskSearchActivity.class);
        // With an empty keyword the request count must not grow, proving the check stops the
        // search before any network call.
        int before = ReplacementServer.requests().size();
        a.findViewById(R.id.search).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ReplacementServer.requests().size());
    }

    @Test
    public void lanzouTabOpensFilesFoldersAndLinks() throws Exception {
        MainActivity main = home();
        LanAppListFragment page = fragment(main, LanAppListFragment.class);
        RecyclerView rv = rows(page.binding.rv, 4);
        // a holder that showed a dated row and is bound again to a row without a time shows none
        BaseAdapter<?> adapter = (BaseAdapter<?>) rv.getAdapter();
        // One holder is reused for two rows: row 0 carries a time and row 3 does not, so the empty
        // text shows the old time is cleared on rebind.
        BaseAdapter.Holder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 3);
        assertEquals("", String.valueOf(((ItemLanAppListBinding) holder.binding).content.getText()));
        // Row 0 is a file and opens details, row 2 is a plain link opened by its data URI, and row
        // 1 is a folder opened by url.
        click(rv, 0);
        Intent details = started();
        assertEquals(LanAppDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("计算器", details.getStringExtra("title"));
        assertEquals("https://www.lanzoux.com/i0001", details.getStringExtra("url"));
        click(rv, 2);
        assertEquals("https://www.example.org/readme", started().getDataString());
        click(rv, 1);
        Intent folder = started();
        assertEquals("https://www.lanzoux.com/f0001", folder.getStringExtra("url"));
        // The folder intent is replayed into a new activity, since Robolectric records the start
        // but does not launch it.
        LanFloderActivity f = Robolectric.buildActivity(LanFloderActivity.class, folder).setup().get();
        click(rows(f.findViewById(R.id.rv), 1), 0);
        assertEquals("手电筒", started().getStringExtra("title"));

        LanAppDetailsActivity d = Robolectric.buildActivity(LanAppDetailsActivity.class, details).setup().get();
        assertEquals("计算器", String.valueOf(((TextView) d.findViewById(R.id.title)).getText()));
        d.findViewById(R.id.download).performClick();
        // Download asks first; confirming opens the file's page URL in another activity.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://www.lanzoux.com/i0001", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void lanzouSearchFindsByName() throws Exception {
        MainActivity main = home();
        fragment(main, HomeLanFragment.class).binding.iconCard.performClick();
        Intent search = started();
        SearchLanActivity s = Robolectric.buildActivity(SearchLanActivity.class, search).setup().get();
        View icon = s.findViewById(R.id.textInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon);
        // An empty field is refused with a toast before any search runs.
        icon.performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) s.findViewById(R.id.textInputEditText)).setText("计算");
        icon.performClick();
        click(rows(s.findViewById(R.id.rv), 1), 0);
        assertEquals("https://www.lanzoux.com/i0001", started().getStringExtra("url"));
    }

    @Test
    public void missingLanzouFolderListsNothing() throws Exception {
        Intent folder = new Intent(RuntimeEnvironment.getApplication(), LanFloderActivity.class)
                .putExtra("url", "https://www.lanzoux.com/gone").putExtra("name", "旧文件夹");
        LanFloderActivity f = Robolectric.buildActivity(LanFloderActivity.class, folder).setup().get();
        // Waits for the loading dialog to close, then checks that a failed reply leaves the list
        // with no adapter at all rather than an empty one.
        Screens.until("the reply", 5000, () -> !util.DialogHelper.loadingDialog.isShowing());
        assertNull(((RecyclerView) f.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void appStoreListsCategoryAndOpensDownload() throws Exception {
        MainActivity main = home();
        AppListFragment page = fragment(main, AppListFragment.class);
        RecyclerView rv = rows(page.binding.rv, 2);
        // The first category is requested with type=1.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.equals("POST backend/api/app.php type=1")));
        click(rv, 1);
        Intent details = started();
        assertEquals("102", details.getStringExtra("appid"));
        AppDetailsActivity d = Robolectric.buildActivity(AppDetailsActivity.class, details).setup().get();
        android.webkit.WebView web = d.findViewById(R.id.webview);
        // The details page loads the APK URL into the WebView; the test then calls its download
        // listener by hand, as a real download would.
        Screens.until("the page", 5000, () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://dl.example.org/app/102.apk", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getDownloadListener().onDownloadStart("https://dl.example.org/app/102.apk", "", "", "application/vnd.android.package-archive", 1);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://dl.example.org/app/102.apk", shadowOf(d).getNextStartedActivity().getDataString());
        // The related list holds the other app of the same category, id 101.
        click(rows(d.findViewById(R.id.rv), 1), 0); // the related app of the same category
        assertEquals("101", shadowOf(d).getNextStartedActivity().getStringExtra("appid"));
    }

    @Test
    public void apkManagerExtractsInstalledApk() throws Exception {
        // Four bytes starting with the zip signature make a small stand-alone APK file whose full
        // copy can be detected by its length.
        File apk = File.createTempFile("calc", ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        PackageInfo pi = new PackageInfo();
        pi.packageName = "org.example.calc";
        pi.versionName = "2.0";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.sourceDir = apk.getPath();
        pi.applicationInfo.nonLocalizedLabel = "计算器";
        // Registering the package makes it appear in the manager's list next to any other
        // installed packages.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        tap("软件管理");
        ApkActivity a = open(ApkActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        Screens.until("the apps", 5000, () -> rv.getAdapter().getItemCount() > 0);
        rows(rv, rv.getAdapter().getItemCount());
        // The fake app's row is found by its label, since its position depends on the other apps
        // listed.
        int row = 0;
        while (!"计算器".contentEquals(((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.name)).getText())) {
            row++;
        }
        click(rv, row);
        ListView items = dialog().getListView();
        // Picks the third item of the row's dialog, which this test expects to copy the APK.
        items.performItemClick(null, 2, 2);
        File out = new File(common.FileUtils.getRootPath() + "/酷盒/安装包/计算器_2.0.apk");
        // The copy is named label_version.apk; a length of 4 means all bytes were written.
        Screens.until("the copy", 5000, () -> out.length() == 4);
    }
}
