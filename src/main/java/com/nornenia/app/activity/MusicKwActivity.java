/*
 * Loads a Kuwo chart list on start and replaces it with keyword search results from a toolbar
 * dialog; a song is played through the activity's single MediaPlayer, shown in a lyric dialog or
 * downloaded. SONG_URL, searchUrl and download are package-level helpers that the other music
 * screens also call. play() sets the bar title and asks SONG_URL for the stream address;
 * PlayerCallback stops the progress runnable, resets the player and prepares it asynchronously
 * with new prepared and completion listeners. The 500 ms runnable copies the position into the
 * progress bar and, while a lyric dialog is open, into lrcView, which that dialog's dismiss
 * listener sets back to null.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.adapter.HomeMusicAdapter;
import com.nornenia.app.adapter.HomeMusicSearchAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMusicKwBinding;
import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.databinding.DialogLrcBinding;
import com.nornenia.app.widget.LrcView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * Kuwo music: a chart list on start, a keyword search from the toolbar, a player bar with progress,
 * a lyric dialog and downloads.
 */
public class MusicKwActivity extends BaseActivity<ActivityMusicKwBinding> {
    /** Kuwo's song address; with a "rid" it answers the address of that song's mp3 stream. */
    static final String SONG_URL = "http://antiserver.kuwo.cn/anti.s?type=convert_url&format=mp3&response=url";

    /**
     * Main-looper handler shared by the runnable, PlayerCallback, which removes the runnable
     * before loading a song, and onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 500 ms once started; removed before each new song and on destroy.
     */
    public Runnable runnable;
    /**
     * Non-null only while a lyric dialog is open; the runnable checks it before seeking.
     */
    public LrcView lrcView;
    public AlertDialog lrcDialog;
    /**
     * Single player reused for every song through reset() and released in onDestroy.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("音乐搜索器");
        binding.ctl.setSubtitle("酷我音乐在线试听与下载");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(4, this));
        runnable = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer.isPlaying()) {
                    // Progress is the playback position in milliseconds.
                    binding.progressBar.setProgress(mediaPlayer.getCurrentPosition());
                    if (lrcView != null) {
                        lrcView.seekLrc(mediaPlayer.getCurrentPosition());
                    }
                }
                // Reposted even when nothing is playing, so polling continues until the runnable
                // is removed.
                handler.postDelayed(this, 500);
            }
        };
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // HistoryListCallback is not involved; HomeListCallback unwraps the rows from the reply's
        // "data" object before reading "musicList".
        builder.url = "http://m.kuwo.cn/newh5/bang/bang/musicList?bangId=93&pn=1&rn=30";
        builder.build().enqueue(new HomeListCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added without an id, so onOptionsItemSelected recognises it by the same
        // title string.
        menu.add("搜索").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ("搜索".equals(String.valueOf(item.getTitle()))) {
            DialogEditBinding dialogBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            dialogBinding.textInputLayout.setHint("歌曲或歌手");
            // Both buttons get null listeners here and are given their real ones after show, so a
            // click no longer dismisses automatically and an empty input can keep the dialog open.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle("搜索音乐").setView(dialogBinding.getRoot())
                    .setPositiveButton("搜索", null).setNegativeButton("取消", null).create();
            // Dialog buttons only exist once the dialog is shown, so their listeners are attached
            // in the show listener.
            dialog.setOnShowListener(new MusicDialogShowListener(dialog, this, dialogBinding));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stopping the runnable before release keeps it from polling a released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    /** Fetches the stream address of the song and plays it; the prepared listener shows the bar. */
    public void play(HashMap songinfo) {
        // The title changes before the request, so it shows the new song even if its stream fails
        // to load.
        binding.title.setText(songinfo.get("songName") + " - " + songinfo.get("artist"));
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // Example: id 456 gives SONG_URL followed by "&rid=MUSIC_456".
        builder.url = SONG_URL + "&rid=MUSIC_" + songinfo.get("id");
        builder.build().enqueue(new PlayerCallback(this));
    }

    /** Kuwo's search address for keyword (rows under "abslist"). */
    static String searchUrl(CharSequence keyword) {
        try {
            // URLEncoder uses form encoding, so a space becomes "+"; for example "a b" becomes
            // "a+b".
            return "http://search.kuwo.cn/r.s?all=" + URLEncoder.encode(String.valueOf(keyword), "UTF-8")
                    + "&ft=music&itemset=web_2013&client=kt&pn=0&rn=30&rformat=json&encoding=utf8";
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch only satisfies the checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    /** Asks url for a song's stream address and offers to save it under /酷盒/音乐/. */
    static void download(Context context, String url, HashMap songinfo) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = url;
        builder.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                // The trimmed reply is the address to save; the file name is songName plus ".mp3",
                // so "Song" becomes "Song.mp3" and a missing name gives "null.mp3".
                DialogHelper.showDownloadDialog(context, "保存音乐", "音乐保存路径：手机储存/酷盒/音乐/", ((String) o).trim(), "/酷盒/音乐/", songinfo.get("songName") + ".mp3");
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request is only logged; no dialog or message appears.
                e.printStackTrace();
            }
        });
    }

    /** minfo lists the formats of a search row; the best mp3 bitrate it names is downloaded. */
    public void downMusic(String minfo, HashMap songinfo) {
        // "320kmp3" is chosen only when minfo contains the exact text "bitrate:320"; any other
        // minfo, including null-free text naming other bitrates, falls back to "128kmp3".
        String br = minfo.contains("bitrate:320") ? "320kmp3" : "128kmp3";
        // Example: minfo containing "bitrate:320" and id 7 give SONG_URL followed by
        // "&br=320kmp3&rid=MUSIC_7".
        download(context, SONG_URL + "&br=" + br + "&rid=MUSIC_" + songinfo.get("id"), songinfo);
    }

    /** Shows the lyric lines of data ("lrclist") following the playback position. */
    public void lrcDialog(HashMap data, HashMap songinfo) {
        DialogLrcBinding lrcBinding = DialogLrcBinding.inflate(LayoutInflater.from(context));
        lrcBinding.lrcView.setLrc(data.get("lrclist"));
        // Storing the view lets the runnable move the lyrics along with playback while the dialog
        // is open.
        lrcView = lrcBinding.lrcView;
        lrcDialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(songinfo.get("songName"))).setView(lrcBinding.getRoot()).create();
        // Clearing lrcView on dismiss stops the runnable from driving a view that is no longer
        // shown.
        lrcDialog.setOnDismissListener(dialog -> lrcView = null);
        lrcDialog.show();
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    private void setupSearchDialog(AlertDialog dialog, DialogEditBinding dialogBinding, android.content.DialogInterface dialogInterface) {
        // The replaced positive listener calls search(), which dismisses the dialog only once the
        // input passes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(dialog, this, dialogBinding));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener3(dialog, 0));
    }

    private void search(DialogEditBinding dialogBinding, AlertDialog dialog, View view) {
        // Null or empty text keeps the dialog open and shows the error on its layout.
        if (TextUtils.isEmpty(dialogBinding.textInputEditText.getText())) {
            dialogBinding.textInputLayout.setError("输入不能为空");
            dialogBinding.textInputLayout.setErrorEnabled(true);
            return;
        }
        // The search dialog closes before the loading dialog opens, so the two never overlap.
        dialog.dismiss();
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = searchUrl(dialogBinding.textInputEditText.getText());
        builder.build().enqueue(new SearchListCallback(this));
    }

    /** Player callback: receives the stream address and prepares the player. */
    public static final class PlayerCallback extends Callback {
        public final MusicKwActivity outer;

        public PlayerCallback(MusicKwActivity activity) {
            super(1);
            this.outer = activity;
        }

        @Override
        public void onSuccess(Object o) {
            MediaPlayer player = outer.mediaPlayer;
            try {
                // Polling stops before the player is reset, so the runnable does not read it
                // during the switch.
                outer.handler.removeCallbacks(outer.runnable);
                player.reset();
                player.setDataSource(((String) o).trim());
                player.setOnPreparedListener(new MusicPreparedListener2(this, 0));
                // Both listeners are replaced for each song and are given this callback to reach
                // the activity.
                player.setOnCompletionListener(new CompletionListener(this, 0));
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                // Errors from setDataSource or a wrong player state close the loading dialog; the
                // previous song has already been reset by then.
                e.printStackTrace();
                DialogHelper.loadingDialog.dismiss();
            }
        }

        @Override
        public void onFailure(Exception e) {
            // A failed address request closes the loading dialog; the current song keeps playing
            // because the player is only reset in onSuccess.
            DialogHelper.loadingDialog.dismiss();
        }
    }

    /** Chart list callback (rows "name", "artist", "id"). */
    public static final class HomeListCallback extends LoadingListCallback {
        public final MusicKwActivity outer;

        public HomeListCallback(MusicKwActivity activity) {
            super("musicList");
            this.outer = activity;
        }

        @Override
        ArrayList<HashMap<String, Object>> rows(Gson parser, String reply) {
            // The chart reply nests its list inside "data", so that object is re-serialised to
            // JSON and handed to the base rows(), which reads "musicList" from it.
            HashMap<String, Object> map = parser.fromJson(reply, new HashMapTypeToken3().getType());
            return super.rows(parser, parser.toJson(map.get("data")));
        }

        @Override
        void show(ArrayList<HashMap<String, Object>> listmap) {
            // Each chart load replaces the list's adapter; row clicks go to ForwardingCallback
            // together with the adapter.
            HomeMusicAdapter adapter = new HomeMusicAdapter(listmap);
            adapter.setOnItemClickListener(new ForwardingCallback(this, adapter));
            outer.binding.rv.setAdapter(adapter);
        }
    }

    /** Search callback (rows "SONGNAME", "ARTIST", "MUSICRID", "MINFO" under "abslist"). */
    public static final class SearchListCallback extends LoadingListCallback {
        public final MusicKwActivity outer;

        public SearchListCallback(MusicKwActivity activity) {
            super("abslist");
            this.outer = activity;
        }

        @Override
        void show(ArrayList<HashMap<String, Object>> listmap) {
            // A search replaces the chart list in the same RecyclerView.
            HomeMusicSearchAdapter adapter = new HomeMusicSearchAdapter(listmap);
            adapter.setOnItemClickListener(new ItemClickListener(0, this, adapter));
            outer.binding.rv.setAdapter(adapter);
        }
    }

    /**
     * Static bridges that take the activity explicitly: onEditConfirm and onEditDialogClick both
     * run search(), and onEditDialogShow and onInputDialogShow both wire the dialog's buttons.
     */
    public static void onNavigationClick(MusicKwActivity instance, View view) {
        instance.onNavigation(view);
    }
    /**
     * Closes the given dialog without searching.
     */
    public static void onDialogButtonClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
    public static void onEditConfirm(MusicKwActivity instance, DialogEditBinding binding, AlertDialog alertDialog, View view) {
        instance.search(binding, alertDialog, view);
    }
    public static void onEditDialogClick(MusicKwActivity instance, DialogEditBinding binding, AlertDialog alertDialog, View view) {
        instance.search(binding, alertDialog, view);
    }
    public static void onEditDialogShow(MusicKwActivity instance, AlertDialog alertDialog, DialogEditBinding binding, android.content.DialogInterface dialogInterface) {
        instance.setupSearchDialog(alertDialog, binding, dialogInterface);
    }
    public static void onInputDialogShow(MusicKwActivity instance, AlertDialog alertDialog, DialogEditBinding binding, android.content.DialogInterface dialogInterface) {
        instance.setupSearchDialog(alertDialog, binding, dialogInterface);
    }
}
