/*
 * Exercises the three music screens (MusicKwActivity, MusicSearchActivity and MusicActivity)
 * against the test server: chart and keyword lists, playback through a MediaPlayer, lyrics, saving
 * a download, and rows whose song is missing. setUp starts the server, clears DialogHelper's
 * static loadingDialog and gives every ShadowMediaPlayer source a 1000 ms duration. The helpers
 * lay out list rows, open the search dialog, pull the player out of the play card's listener, and
 * look up the server's request log by prefix. Waits use Screens.until with a 5000 ms limit.
 */
package com.nornenia.app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.MusicActivity;
import com.nornenia.app.activity.MusicControlClickListener;
import com.nornenia.app.activity.MusicKwActivity;
import com.nornenia.app.activity.MusicSearchActivity;
import com.nornenia.app.server.ReplacementServer;
import com.nornenia.app.widget.LrcView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import android.os.Environment;

/** Kuwo music: the openers, search, playback with lyrics, download, and the failure paths. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Data source the player must hold once song 1001 plays.
     */
    private static final String STREAM = "http://antiserver.kuwo.cn/stream/1001-128.wav";

    @Before
    public void setUp() throws Exception {
        Screens.server();
        // The field is static and outlives a test, so it is cleared here; waits on it then see
        // only this test's loading dialog.
        util.DialogHelper.loadingDialog = null;
        // MediaInfo(1000, 0) gives every source a 1000 ms duration with no preparation delay,
        // which is why progress bars and seek bars reach a max of 1000.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The row at position i, after a layout pass of the list. */
    static View row(RecyclerView rv, int i) {
        // Scrolling first and then laying out at a fixed 1080 by 1920 creates the holder for
        // position i. An unlaid row has no holder, and the lookup below would then fail on null.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static int count(RecyclerView rv) {
        // A list with no adapter yet counts as 0, so waits can poll before the first reply
        // arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Opens the toolbar's 搜索 dialog, types the keyword and confirms. */
    private static void search(Activity activity, String keyword) {
        // A bare menu item carrying only the title 搜索 is passed straight to onOptionsItemSelected,
        // so the screen's match on that title is what opens the dialog.
        RoboMenuItem item = new RoboMenuItem();
        item.setTitle("搜索");
        activity.onOptionsItemSelected(item);
        // Idles the main looper so the dialog is shown before it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.textInputEditText)).setText(keyword);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static MediaPlayer player(View playCard) {
        // The play card's click listener is a MusicControlClickListener whose field first holds
        // the MediaPlayer it controls.
        return (MediaPlayer) ((MusicControlClickListener) shadowOf(playCard).getOnClickListener()).first;
    }

    private static boolean requested(String prefix) {
        // Entries start with the method and then the address without a scheme, as the prefixes
        // passed in show.
        return ReplacementServer.requests().stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    public void searchFillsListAndTapPlaysWithLyrics() throws Exception {
        MusicKwActivity kw = (MusicKwActivity) Screens.chip("音乐搜索器");
        // The chart loads when the screen opens; its four rows must arrive before a search
        // replaces them with two.
        Screens.until("chart", 5000, () -> count(kw.binding.rv) == 4);
        search(kw, "林川");
        Screens.until("search", 5000, () -> count(kw.binding.rv) == 2);
        assertEquals("晨光", ((TextView) row(kw.binding.rv, 0).findViewById(R.id.name)).getText().toString());
        row(kw.binding.rv, 0).performClick();
        // The download card turning visible is the signal that the song info arrived and playback
        // was set up.
        Screens.until("playing", 5000, () -> kw.binding.downCard.getVisibility() == View.VISIBLE);
        assertTrue(requested("GET m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=1001&"));
        assertEquals(DataSource.toDataSource(STREAM), shadowOf(player(kw.binding.playCard)).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(kw.binding.playCard)).getState());
        assertEquals("晨光 - 林川", kw.binding.title.getText().toString());
        // The 1000 ms duration from setUp becomes the progress bar's max.
        assertEquals(1000, kw.binding.progressBar.getMax());
        // A second tap on the play card pauses the player.
        kw.binding.playCard.performClick();
        assertFalse(player(kw.binding.playCard).isPlaying());

        kw.binding.playLayout.performClick();
        LrcView lrc = ShadowDialog.getLatestDialog().findViewById(R.id.lrcView);
        assertTrue(lrc.getText().toString().startsWith("晨光 - 林川"));

        // A search row downloads the best mp3 its MINFO lists.
        kw.binding.downCard.performClick();
        // The save dialog is recognised by its button2 view.
        Screens.until("save dialog", 5000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.button2) != null);
        assertEquals("晨光.mp3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textInputEditText)).getText().toString());
        assertTrue(requested("GET antiserver.kuwo.cn/anti.s?type=convert_url&format=mp3&response=url&br=320kmp3&rid=MUSIC_1001"));
    }

    @Test
    public void chartRowPlaysAndCardDownloadsTheSong() throws Exception {
        MusicKwActivity kw = (MusicKwActivity) Screens.chip("音乐搜索器");
        Screens.until("chart", 5000, () -> count(kw.binding.rv) == 4);
        // Row 2 of the chart is song 1003.
        row(kw.binding.rv, 2).performClick();
        Screens.until("playing", 5000, () -> kw.binding.downCard.getVisibility() == View.VISIBLE);
        assertEquals(DataSource.toDataSource("http://antiserver.kuwo.cn/stream/1003-128.wav"), shadowOf(player(kw.binding.playCard)).getDataSource());

        kw.binding.downCard.performClick();
        Screens.until("save dialog", 5000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.button2) != null);
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("海风.mp3", ((TextView) save.findViewById(R.id.textInputEditText)).getText().toString());
        // button2 starts the download, and the dialog closes when it ends.
        save.findViewById(R.id.button2).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "酷盒/音乐/海风.mp3");
        Screens.until("download", 5000, () -> !save.isShowing());
        // The full length is compared, so a truncated write fails.
        assertEquals(16044, file.length());
    }

    @Test
    public void searchScreenPlaysAndShowsLyrics() throws Exception {
        MusicSearchActivity ms = (MusicSearchActivity) Screens.chip("音乐搜索");
        search(ms, "苏晴");
        Screens.until("search", 5000, () -> count(ms.binding.rv) == 1);
        row(ms.binding.rv, 0).performClick();
        Screens.until("playing", 5000, () -> ms.binding.downCard.getVisibility() == View.VISIBLE);
        assertEquals(DataSource.toDataSource("http://antiserver.kuwo.cn/stream/1003-128.wav"), shadowOf(player(ms.binding.playCard)).getDataSource());
        // On this screen the bottom bar opens the lyrics dialog.
        ms.binding.bottom.performClick();
        LrcView lrc = ShadowDialog.getLatestDialog().findViewById(R.id.lrcView);
        assertTrue(lrc.getText().toString().contains("吹过沙滩的午后"));
    }

    @Test
    public void playerDialogScreenPlaysWithSeekBar() throws Exception {
        MusicActivity ma = (MusicActivity) Screens.chip("音乐");
        ma.binding.textInputEditText.setText("海风");
        // This screen searches from the text field's end icon rather than from a menu.
        ma.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Screens.until("search", 5000, () -> count(ma.binding.rv) == 1);
        row(ma.binding.rv, 0).performClick();
        // seekBar and lrcView are set when the player dialog opens; the wait ends once the max
        // equals the 1000 ms duration.
        Screens.until("dialog", 5000, () -> ma.seekBar != null && ma.seekBar.getMax() == 1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ma.seekBar.setProgress(600);
        // setProgress alone does not change the lyric line; the listener's onStopTrackingTouch is
        // called directly, as a finished drag would call it.
        com.nornenia.app.activity.LrcSeekBarListener drag = (com.nornenia.app.activity.LrcSeekBarListener) shadowOf(ma.seekBar).getOnSeekBarChangeListener();
        drag.onStopTrackingTouch(ma.seekBar);
        assertEquals("吹过沙滩的午后", ma.lrcView.getText().toString());
    }

    @Test
    public void emptyKeywordIsRefusedAndFailedRequestsPlayNothing() throws Exception {
        MusicKwActivity kw = (MusicKwActivity) Screens.chip("音乐搜索器");
        Screens.until("chart", 5000, () -> count(kw.binding.rv) == 4);
        // The request count before the empty search; an unchanged count afterwards proves nothing
        // was sent.
        int sent = ReplacementServer.requests().size();
        search(kw, "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("输入不能为空", String.valueOf(((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.textInputLayout)).getError()));
        assertEquals(sent, ReplacementServer.requests().size());
        dialog.dismiss();

        search(kw, "不存在的歌");
        // Waits for the request carrying the encoded keyword and for the list to end up empty.
        Screens.until("empty search", 5000, () -> requested("GET search.kuwo.cn/r.s?all=%E4%B8%8D") && count(kw.binding.rv) == 0);
        // A row whose song the server no longer has: the song-info reply has no data, nothing plays.
        search(kw, "周野");
        Screens.until("search", 5000, () -> count(kw.binding.rv) == 1);
        // MUSIC_9 is written into the row, so the song-info request goes out with musicId=9.
        unknownSong(kw.binding.rv, "MUSICRID", "MUSIC_9");
        assertTrue(requested("GET m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=9&"));
        // No player is wired: the download card stays gone and the play card has no listener.
        assertEquals(View.GONE, kw.binding.downCard.getVisibility());
        assertNull(shadowOf(kw.binding.playCard).getOnClickListener());
        // the same from a chart row, the search screen and the player-dialog screen
        MusicKwActivity chart = (MusicKwActivity) Screens.chip("音乐搜索器");
        Screens.until("chart", 5000, () -> count(chart.binding.rv) == 4);
        // Chart rows carry the song under key "id" as a bare number; search rows carry it under
        // "MUSICRID" with a MUSIC_ prefix.
        unknownSong(chart.binding.rv, "id", "9");
        MusicSearchActivity ms = (MusicSearchActivity) Screens.chip("音乐搜索");
        search(ms, "苏晴");
        Screens.until("search", 5000, () -> count(ms.binding.rv) == 1);
        unknownSong(ms.binding.rv, "MUSICRID", "MUSIC_9");
        MusicActivity ma = (MusicActivity) Screens.chip("音乐");
        ma.binding.textInputEditText.setText("海风");
        ma.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Screens.until("search", 5000, () -> count(ma.binding.rv) == 1);
        unknownSong(ma.binding.rv, "MUSICRID", "MUSIC_9");
    }

    /** Points the first row at a song the server does not have and taps it: the loading dialog closes with 加载失败. */
    private static void unknownSong(RecyclerView rv, String key, String value) throws InterruptedException {
        // Reset so that the toast checked below comes from this tap.
        ShadowToast.reset();
        ((java.util.HashMap) ((com.nornenia.app.base.BaseAdapter) rv.getAdapter()).list.get(0)).put(key, value);
        row(rv, 0).performClick();
        // Both the failure toast and a closed loading dialog are required. loadingDialog must have
        // been set by the tap before this condition reads it.
        Screens.until("failure", 5000, () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()) && !util.DialogHelper.loadingDialog.isShowing());
    }
}
