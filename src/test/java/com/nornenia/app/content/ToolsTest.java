/*
 * Drives each small tool screen from its home chip to its result. Empty input is refused first. A
 * real query then goes through the replacement server, and the result is checked on screen, on
 * disk, in the clipboard, in a media player or in the next started activity. The saved helper
 * counts pictures in the external pictures folder by file-name prefix. The search helper taps the
 * end icon that these text layouts use as their search button.
 */
package com.nornenia.app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.AbbreviationActivity;
import com.nornenia.app.activity.DictionaryActivity;
import com.nornenia.app.activity.GameBrowserActivity;
import com.nornenia.app.activity.GameSearchActivity;
import com.nornenia.app.activity.IconSearchActivity;
import com.nornenia.app.activity.PlacardActivity;
import com.nornenia.app.activity.QqPrivilegeActivity;
import com.nornenia.app.fragment.HomeToolsFragment;
import com.nornenia.app.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;


/** The small content tools: 小人举牌, 字典, 拼音缩写, 图标库, 小霸王, QQ业务 and the horoscope card. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Taps the end icon of a TextInputLayout; these search screens start their query from that
     * icon rather than from a separate button.
     */
    private static void search(View layout) {
        layout.findViewById(R.id.text_input_end_icon).performClick();
    }

    /**
     * Lists saved pictures whose names begin with prefix. listFiles returns null when the folder
     * does not exist yet; that becomes an empty array, so callers can compare lengths directly.
     */
    private static File[] saved(String prefix) {
        File[] files = new File(Environment.getExternalStorageDirectory(), "酷盒/图片").listFiles((d, n) -> n.startsWith(prefix));
        return files == null ? new File[0] : files;
    }

    @Test
    public void placardTextBecomesASavedPicture() throws Exception {
        PlacardActivity placard = (PlacardActivity) Screens.chip("小人举牌生成");
        placard.binding.button1.performClick();
        assertEquals("输入不能为空", String.valueOf(placard.binding.textInputLayout.getError()));

        placard.binding.textInputEditText.setText("你好");
        placard.binding.button1.performClick();
        // The save button only becomes visible once the generated picture has arrived, so waiting
        // on it also waits for the reply.
        Ui.await("save button", () -> placard.binding.button2.getVisibility() == View.VISIBLE);
        // The typed text reaches the server URL-encoded in the msg parameter.
        assertTrue(ReplacementServer.requests().contains("GET data.example/placard?msg=%E4%BD%A0%E5%A5%BD"));
        placard.binding.button2.performClick();
        // Saving completes after the click returns, so the test polls until exactly one file with
        // the Placard- prefix exists.
        Ui.await("saved picture", () -> saved("Placard-").length == 1);
    }

    @Test
    public void dictionaryEntryPlaysItsVoice() throws Exception {
        DictionaryActivity dictionary = (DictionaryActivity) Screens.chip("字典查询");
        dictionary.binding.textInputEditText.setText("山");
        search(dictionary.binding.textInputLayout);
        View row = Ui.row(dictionary.binding.rv, 1, 0);
        assertEquals("shān", Ui.text(row, R.id.pinyin));
        String voice = "https://data.example/voice/shān.mp3";
        // ShadowMediaPlayer only prepares sources it has been told about; registering this URL
        // with a 500 ms duration lets playback start instead of failing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(500, 0));
        row.findViewById(R.id.voice).performClick();
        // Playback begins after an asynchronous prepare, hence the wait on isPlaying before the
        // data source is compared.
        Ui.await("voice", () -> dictionary.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(voice), shadowOf(dictionary.mediaPlayer).getDataSource());
    }

    @Test
    public void abbreviationRowIsCopied() throws Exception {
        AbbreviationActivity abbreviation = (AbbreviationActivity) Screens.chip("拼音缩写查询");
        abbreviation.binding.textInputEditText.setText("XS");
        search(abbreviation.binding.textInputLayout);
        // Two abbreviations come back for XS; tapping the second copies its text to the clipboard
        // and shows a toast.
        Ui.row(abbreviation.binding.rv, 2, 1).performClick();
        assertEquals("笑死为了", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconIsExportedAsAPicture() throws Exception {
        IconSearchActivity icons = (IconSearchActivity) Screens.chip("图标库搜索");
        icons.binding.textInputEditText.setText("首页");
        search(icons.binding.textInputLayout);
        Ui.row(icons.binding.rv, 2, 1).performClick();
        // The tapped icon opens a dialog whose button1 exports the picture; the file is counted
        // right after the click, so the export must finish within it.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertEquals(1, saved("Icon-").length);
        // The icon search is a POST, and its recorded request carries the keyword URL-encoded as
        // q.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.startsWith("POST www.iconfont.cn/api/icon/search.json") && r.contains("q=%E9%A6%96%E9%A1%B5")));
    }

    @Test
    public void gameListIsSearchedAndPlayed() throws Exception {
        GameSearchActivity games = (GameSearchActivity) Screens.chip("小霸王游戏");
        // The full list of three games must load before filtering, otherwise the query would run
        // against an empty adapter.
        Ui.row(games.binding.rv, 3, 0);
        // Submitting the query narrows the list to two entries; row 1's play page is passed on as
        // the 网址 extra.
        games.binding.searchView.setQuery("魂斗罗", true);
        Ui.row(games.binding.rv, 2, 1).performClick();
        assertEquals("https://data.example/games/nes/play.html?rom=scontra", Ui.started(GameBrowserActivity.class).getStringExtra("网址"));
    }

    @Test
    public void qqLookupShowsServicesOrNone() throws Exception {
        QqPrivilegeActivity qq = (QqPrivilegeActivity) Screens.chip("QQ业务查询");
        // With no number typed, this screen reports the empty input by toast rather than as a
        // field error.
        search(qq.binding.textInputLayout);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

        qq.binding.textInputEditText.setText("10001");
        search(qq.binding.textInputLayout);
        View row = Ui.row(qq.binding.rv, 2, 0);
        // The number 10001 yields two service rows and fills in the account name above them.
        assertEquals("到期时间：2027-06-30", Ui.text(row, R.id.subtitle));
        assertEquals("小明", String.valueOf(qq.binding.name.getText()));

        qq.binding.textInputEditText.setText("20002");
        search(qq.binding.textInputLayout);
        // A number with no services gives a toast, and the results block is hidden.
        Ui.await("no services", () -> "未开通任何业务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, qq.binding.constraint.getVisibility());
    }

    @Test
    public void horoscopeCardFollowsThePickedSign() throws Exception {
        // The horoscope card lives in a home tab fragment, so Ui.host gives it an activity of its
        // own.
        HomeToolsFragment tools = Ui.host(new HomeToolsFragment());
        Ui.await("default sign", () -> tools.binding.horoscopeTitle.getText().toString().equals("摩羯座"));
        tools.binding.horoscope.performClick();
        Ui.await("sign picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView signs = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The picker lists three signs; tapping the card of the first selects 白羊座.
        Ui.row(signs, 3, 0).findViewById(R.id.card).performClick();
        Ui.await("picked sign", () -> tools.binding.horoscopeTitle.getText().toString().equals("白羊座"));
        // The choice is stored as the sign's page link under the horoscope key of the sp
        // preferences, and the card content is reloaded from it.
        assertEquals("https://m.xzw.com/fortune/aries/", app.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("horoscope", ""));
        assertTrue(tools.binding.horoscopeContent.getText().toString().contains("今天适合开始新计划"));
        // The picker closes itself once a sign is chosen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
