/*
 * Exercises the film and video screens end to end against the replacement server. Film pages load
 * and page on, and a poster opens details whose episode dialog leads to the player. Film search
 * refuses empty text and filters by name. The video list plays a row and pages on, and video
 * search opens details with one tab per source. A failed details request leaves no tabs. asked
 * checks the server's request log to prove which URLs were fetched. Glide is torn down after each
 * test so its state does not carry into the next.
 */
package com.nornenia.app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.PlayerActivity;
import com.nornenia.app.activity.VideoActivity;
import com.nornenia.app.activity.VideoDetailsActivity;
import com.nornenia.app.activity.VideoSearchActivity;
import com.nornenia.app.activity.movie.MovieActivity;
import com.nornenia.app.activity.movie.MovieDetailsActivity;
import com.nornenia.app.activity.movie.MovieFragment;
import com.nornenia.app.activity.movie.MovieSearchActivity;
import com.nornenia.app.activity.movie.MovieSearchFragment;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.fragment.VideoListFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** 影视大全 (films) and the video lists: lists, search, details and play. */
@RunWith(RobolectricTestRunner.class)
public class FilmsTest {
    /**
     * The current test's Robolectric application, used to build intents by hand.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @SuppressWarnings("unchecked")
    private static <F extends BaseFragment<?>> F page(FragmentActivity activity, Class<F> cls) throws InterruptedException {
        // Fragments may be attached after setup returns, so the lookup waits until one of this
        // class exists.
        Ui.await(cls.getSimpleName(), () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(cls::isInstance));
        // Takes the first match; the unchecked cast holds because the stream kept only instances
        // of cls.
        return (F) activity.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
    }

    private static boolean asked(String request) {
        // A substring match over logged requests, so part of a query is enough.
        return ReplacementServer.requests().stream().anyMatch(r -> r.contains(request));
    }

    @Test
    public void posterOpensDetailsWhoseEpisodePlays() throws Exception {
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        MovieFragment films = page(movies, MovieFragment.class);
        // The first page's rows are checked before any pull-up.
        Ui.row(films.binding.rv, 2, 0);
        // Requests the second page the way the refresh layout's listener would.
        Screens.pullUp(films.binding.srl);
        Ui.row(films.binding.rv, 3, 2);
        // The log proves that page 2 of type 1 was fetched for the row checked above.
        assertTrue(asked("data.example/api.php/provide/vod/?ac=detail&t=1&pg=2"));

        // The new poster's extras carry the film's fields: the category as pubdate and the
        // episodes as playurl.
        Ui.row(films.binding.rv, 3, 2).performClick();
        Intent intent = Ui.started(MovieDetailsActivity.class);
        assertEquals("星际旅人", intent.getStringExtra("name"));
        assertEquals("电影", intent.getStringExtra("pubdate"));
        // Episodes are separated by #, and each is a name and a URL joined by $.
        assertEquals("正片$https://data.example/vod/3/1.m3u8#花絮$https://data.example/vod/3/2.m3u8", intent.getStringExtra("playurl"));

        // Built from the captured intent, so details sees the same extras as in the app.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        Ui.row(details.binding.rv, 2, 1).performClick();
        // Row 1 is the second episode, 花絮; its dialog shows the episode name and URL before
        // playing.
        assertEquals("花絮|https://data.example/vod/3/2.m3u8", Ui.dialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming with the positive button starts the player.
        Intent play = Ui.started(PlayerActivity.class);
        assertEquals("https://data.example/vod/3/2.m3u8", play.getStringExtra("url"));
        // The title joins the film name and the episode name with a space.
        assertEquals("星际旅人 花絮", play.getStringExtra("title"));
        // The default true gives the check its meaning: the extra must be present and false.
        assertFalse(play.getBooleanExtra("islive", true));
    }

    @Test
    public void filmSearchNeedsTextAndFiltersByName() throws Exception {
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // The fab only records a start; next builds the search screen from it.
        movies.binding.fab.performClick();
        MovieSearchActivity search = (MovieSearchActivity) Screens.next();
        MovieSearchFragment films = page(search, MovieSearchFragment.class);
        // The input layout's end icon serves as the search button.
        search.binding.textInputLayout.findViewById(R.id.text_input_end_icon).performClick();
        assertEquals("输入不能为空", String.valueOf(search.binding.textInputLayout.getError()));
        // No request with a wd query went out for the empty search.
        assertFalse(asked("&wd="));

        search.binding.textInputEditText.setText("星");
        search.binding.textInputLayout.findViewById(R.id.text_input_end_icon).performClick();
        Ui.row(films.binding.rv, 2, 1).performClick();
        // The typed 星 is sent percent-encoded in UTF-8 as the wd query of page 1.
        assertTrue(asked("t=1&pg=1&wd=%E6%98%9F"));
        assertEquals("星际旅人", Ui.started(MovieDetailsActivity.class).getStringExtra("name"));
    }

    @Test
    public void videoRowPlaysAndListPagesOn() throws Exception {
        // Reached by tapping the 视频 chip, as a user would.
        VideoActivity videos = (VideoActivity) Screens.chip("视频");
        VideoListFragment list = page(videos, VideoListFragment.class);
        // The first row's txt1 shows the list's first title.
        assertEquals("流浪星球", Ui.text(Ui.row(list.binding.rv, 2, 0), R.id.txt1));
        Screens.pullUp(list.binding.srl);
        Ui.row(list.binding.rv, 3, 2).performClick();
        Intent play = Ui.started(PlayerActivity.class);
        assertEquals("https://data.example/vod/3/1.m3u8", play.getStringExtra("url"));
        assertEquals("星际旅人", play.getStringExtra("title"));
        // The pull-up fetched page 2 of type 1.
        assertTrue(asked("data.example/video/list?type=1&page=2"));

        videos.binding.fab.performClick();
        // Only the start of the search screen is checked here.
        Ui.started(VideoSearchActivity.class);
    }

    @Test
    public void videoSearchOpensDetailsWithOneTabPerSource() throws Exception {
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        // Empty text is refused with an error on the field, as in film search.
        search.binding.textInputLayout.findViewById(R.id.text_input_end_icon).performClick();
        assertEquals("输入不能为空", String.valueOf(search.binding.textInputLayout.getError()));

        search.binding.textInputEditText.setText("星海");
        search.binding.textInputLayout.findViewById(R.id.text_input_end_icon).performClick();
        Ui.row(search.binding.rv, 1, 0).performClick();
        Intent intent = Ui.started(VideoDetailsActivity.class);
        assertEquals("星海少年", intent.getStringExtra("name"));
        // name1 carries the category.
        assertEquals("动漫", intent.getStringExtra("name1"));

        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // Tabs are added when the details reply arrives, one per play source, so the count is
        // awaited.
        Ui.await("sources", () -> details.binding.tabs.getTabCount() == 2);
        // Selecting the second source swaps the episode list; its row 1 is 第2话.
        details.binding.tabs.getTabAt(1).select();
        Ui.row(details.binding.rv, 2, 1).performClick();
        Intent play = Ui.started(PlayerActivity.class);
        // The URL comes from the second source's list, not the first.
        assertEquals("https://data.example/vod2/6/2.m3u8", play.getStringExtra("url"));
        assertEquals("星海少年 第2话", play.getStringExtra("title"));
    }

    @Test
    public void failedDetailsRequestLeavesNoTabs() throws Exception {
        // The intent is built by hand with an id whose details request fails.
        Intent intent = new Intent(app, VideoDetailsActivity.class).putExtra("url", "https://data.example/video/details?id=404");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // Both parts are needed: the log shows that the request went out, and the closed loading
        // dialog shows that the reply was handled.
        Ui.await("the failed reply", () -> asked("details?id=404") && !util.DialogHelper.loadingDialog.isShowing());
        // The failure path added no source tabs.
        assertEquals(0, details.binding.tabs.getTabCount());
    }
}
