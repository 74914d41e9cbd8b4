/*
 * Checks the 线报 tab and the daily list tools against the replacement server. The tab shows its
 * categories, and a notice row opens rich text whose link leads to the 线报 browser. A hot search
 * row opens a web search, and the morning news switches between text and picture. A history row
 * shows its summary in a dialog, and the random article fetches another on tap. Tool screens are
 * reached through Screens.chip, as a user would reach them. Glide is torn down after each test.
 */
package com.nornenia.app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.BrowserXbActivity;
import com.nornenia.app.activity.HistoryActivity;
import com.nornenia.app.activity.HotSearchActivity;
import com.nornenia.app.activity.InformDetailsActivity;
import com.nornenia.app.activity.NewsActivity;
import com.nornenia.app.activity.RandomArticleActivity;
import com.nornenia.app.fragment.HomeXianbaoFragment;
import com.nornenia.app.fragment.InformListFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The 线报 tab and the daily lists: 热搜榜单, 每日早报, 历史上的今天, 随机一文. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Used to read the intents started on the application.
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

    @Test
    public void noticeTabRowOpensItsRichText() throws Exception {
        HomeXianbaoFragment tab = Ui.host(new HomeXianbaoFragment());
        // The four tabs come from the served categories; tab 1 is 京东.
        Ui.await("tabs", () -> tab.binding.tabs.getTabCount() == 4);
        assertEquals("京东", String.valueOf(tab.binding.tabs.getTabAt(1).getText()));
        // The list fragment is looked up in the same manager the tab belongs to, not among the
        // tab's children.
        Ui.await("list", () -> tab.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InformListFragment));
        InformListFragment latest = (InformListFragment) tab.getParentFragmentManager().getFragments().stream().filter(f -> f instanceof InformListFragment).findFirst().get();
        // The first row of the list shown under the first tab.
        View row = Ui.row(latest.binding.rv, 4, 0);
        assertEquals("京东 满199减100 神券", Ui.text(row, R.id.name));
        row.performClick();
        Intent intent = Ui.started(InformDetailsActivity.class);
        // Only the notice id travels to details; the content is fetched there.
        assertEquals("101", intent.getStringExtra("id"));

        InformDetailsActivity details = Robolectric.buildActivity(InformDetailsActivity.class, intent).setup().get();
        // The content arrives by request, so its text is awaited.
        Ui.await("content", () -> details.binding.richText.getText().toString().contains("满199减100"));
        assertTrue(details.binding.richText.getText().toString().contains("领券"));
        // 领券 is a link: a tap opens the 线报 browser at it.
        Spanned text = (Spanned) details.binding.richText.getText();
        // Runs the first clickable span's onClick, as a tap on 领券 would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(details.binding.richText);
        // The link target reaches the browser as the 网址 extra.
        assertEquals("https://data.example/go/101", Ui.started(BrowserXbActivity.class).getStringExtra("网址"));
    }

    @Test
    public void hotSearchRowOpensItsLink() throws Exception {
        HotSearchActivity hot = (HotSearchActivity) Screens.chip("热搜榜单");
        View row = Ui.row(hot.binding.rv, 3, 0);
        // The heat count is shown shortened with 万.
        assertEquals("521万", Ui.text(row, R.id.hot));
        row.performClick();
        // Read from the application directly, because the row starts an ACTION_VIEW intent, not an
        // app screen.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The row's term goes percent-encoded into the wd query.
        assertEquals("https://www.baidu.com/s?wd=%E5%88%9D%E9%9B%AA", view.getDataString());
    }

    @Test
    public void newsShowsTextOrPicture() throws Exception {
        NewsActivity news = (NewsActivity) Screens.chip("每日早报");
        // The text view fills once the news reply is in.
        Ui.await("news", () -> news.binding.text.getText().toString().contains("1、全国大部迎来降温。"));
        // button2 switches to the picture form, which hides the text.
        news.binding.button2.performClick();
        assertEquals(View.GONE, news.binding.text.getVisibility());
        assertEquals(View.VISIBLE, news.binding.image.getVisibility());
    }

    @Test
    public void historyRowShowsItsSummary() throws Exception {
        HistoryActivity history = (HistoryActivity) Screens.chip("历史上的今天");
        Ui.row(history.binding.rv, 2, 0).performClick();
        // The dialog may appear after the tap returns, so its title is awaited first.
        Ui.await("dialog", () -> Ui.dialog().startsWith("事件概况"));
        // The title and the first row's full summary.
        assertEquals("事件概况|人类第一次有动力、可操纵的持续飞行。", Ui.dialog());
    }

    @Test
    public void randomArticleFetchesAnotherOnTap() throws Exception {
        RandomArticleActivity article = (RandomArticleActivity) Screens.chip("随机一文");
        // The author of the first article marks its arrival.
        Ui.await("article", () -> article.binding.author.getText().toString().equals("朱自清"));
        // A tap on the fab requests another article.
        article.binding.fab.performClick();
        // Two logged article requests show that the tap fetched again.
        Ui.await("second article", () -> ReplacementServer.requests().stream().filter(r -> r.contains("article/random")).count() == 2
                && !util.DialogHelper.isLoading()); // its reply is in before the next test
    }
}
