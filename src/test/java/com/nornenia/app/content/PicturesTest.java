/*
 * Drives the wallpaper category, wallpaper search and avatar screens through Robolectric against
 * the replacement server. Each test checks what a list shows, which request it sends, and that
 * tapping a picture opens the save dialog. setUp starts the server before any screen opens, and
 * tearDown resets Glide so image loads do not carry into the next test. Paging is checked by row
 * count: a first page holds exactly 30 rows, and a pull-up brings the list to 45 with a request
 * using skip=30.
 */
package com.nornenia.app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.AvatarActivity;
import com.nornenia.app.activity.WallpaperOneActivity;
import com.nornenia.app.activity.WallpaperSearchActivity;
import com.nornenia.app.activity.WallpaperTwoActivity;
import com.nornenia.app.fragment.AvatarFragament;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** 壁纸大全, 壁纸搜索 and 头像大全: categories, pages of pictures, and the save dialog. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    /**
     * Title and message of the save dialog joined by "|", the form Ui.dialog returns; every
     * picture tap in this class must end on this dialog.
     */
    private static final String SAVE = "保存图片|图片保存路径：手机储存/酷盒/图片/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @After
    public void tearDown() {
        // Glide keeps a single shared instance, so it is torn down after each test to keep its
        // threads and caches out of the next one.
        Glide.tearDown();
    }

    @Test
    public void categoryOpensItsWallpapersPagedByThirty() throws Exception {
        WallpaperOneActivity one = (WallpaperOneActivity) Screens.chip("壁纸大全");
        // Waits for exactly three categories and reads the label of the first one.
        assertEquals("风景", Ui.text(Ui.row(one.binding.rv, 3, 0), R.id.text));
        Ui.row(one.binding.rv, 3, 0).performClick();
        // The category tap passes the title as the bt extra, and its id extra is what the paged
        // request below is built from.
        Intent intent = Ui.started(WallpaperTwoActivity.class);
        assertEquals("风景", intent.getStringExtra("bt"));

        // Robolectric only records an activity start, so the recorded intent is used to build the
        // second screen by hand.
        WallpaperTwoActivity two = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        Ui.row(two.binding.rv, 30, 0);
        // After the pull-up the list must reach 45 rows, so the second page adds 15; row 44 is the
        // last of them.
        Screens.pullUp(two.binding.srl);
        Ui.row(two.binding.rv, 45, 44).performClick();
        // The second page asks for limit=30 with skip=30, so the offset equals the number of rows
        // already shown.
        assertTrue(ReplacementServer.requests().contains("GET service.picasso.adesk.com/v1/vertical/category/"
                + intent.getStringExtra("id") + "/vertical?limit=30&skip=30&adult=false&first=0&order=new"));
        assertEquals(SAVE, Ui.dialog());
    }

    @Test
    public void searchFromTheMenuFindsWallpapersByTag() throws Exception {
        WallpaperOneActivity one = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
        // The toolbar menu is inflated after setup, so the test waits until the search item exists
        // before invoking it.
        Ui.await("menu", () -> one.binding.toolbar.getMenu().findItem(R.id.search) != null);
        one.binding.toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        WallpaperSearchActivity search = (WallpaperSearchActivity) Screens.next();
        // Searching with an empty field sets the layout's error instead of sending a query.
        search.binding.textInputLayout.findViewById(R.id.text_input_end_icon).performClick();
        assertEquals("输入不能为空", String.valueOf(search.binding.textInputLayout.getError()));

        search.binding.textInputEditText.setText("甜点");
        search.binding.textInputLayout.findViewById(R.id.text_input_end_icon).performClick();
        // The 甜点 tag yields exactly eight results, and the last one (row 7) is tapped.
        Ui.row(search.binding.rv, 8, 7).performClick();
        assertEquals(SAVE, Ui.dialog());
    }

    @Test
    public void avatarTabsShowTheirCategory() throws Exception {
        AvatarActivity avatars = (AvatarActivity) Screens.chip("头像大全");
        // The tabs come from a reply, so the test waits until both exist before reading the second
        // title.
        Ui.await("tabs", () -> avatars.binding.tabs.getTabCount() == 2);
        assertEquals("卡通", String.valueOf(avatars.binding.tabs.getTabAt(1).getText()));
        Ui.await("page", () -> avatars.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AvatarFragament));
        // Index 0 is taken as the first tab's page, which the await above has allowed to attach.
        AvatarFragament first = (AvatarFragament) avatars.getSupportFragmentManager().getFragments().get(0);
        Ui.row(first.binding.rv, 30, 29).performClick();
        assertEquals(SAVE, Ui.dialog());
    }

    @Test
    public void unknownCategoryFailsToAnEmptyGrid() throws Exception {
        Intent intent = new Intent(app, WallpaperTwoActivity.class).putExtra("bt", "?").putExtra("id", "none");
        WallpaperTwoActivity two = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        // Both conditions are needed. The request for the unknown id must have gone out, and the
        // refresh must have stopped; otherwise the empty count below could be read before the
        // reply arrived.
        Ui.await("the failed reply", () -> ReplacementServer.requests().stream().anyMatch(r -> r.contains("/category/none/"))
                && !two.binding.srl.isRefreshing());
        // Ui.count treats a missing adapter as zero rows, so this passes whether the screen never
        // set an adapter or set an empty one.
        assertEquals(0, Ui.count(two.binding.rv));
        assertFalse(two.binding.srl.isRefreshing());
    }
}
