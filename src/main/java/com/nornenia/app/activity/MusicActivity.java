/*
 * Searches Kuwo from the text field's end icon and lists the "abslist" rows; onItemClick saves a
 * row's song through MusicKwActivity.download. dialog() fills the shared seekBar and lrcView
 * fields from a new dialog, then asks SONG_URL for the stream address, and PlayerCallback resets
 * the activity's one MediaPlayer and prepares it asynchronously, passing the dialog to its
 * prepared listener. A 500 ms runnable on the main handler copies the playback position into
 * seekBar and lrcView while playing. Closing the dialog removes that runnable and resets the
 * player, and onDestroy releases the player.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.adapter.MusicAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMusicBinding;
import com.nornenia.app.databinding.DialogMusicBinding;
import com.nornenia.app.widget.LrcView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import util.Callback;

/**
 * Kuwo search whose rows open a player dialog with lyrics, a seek bar and a download button.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    /**
     * Main-looper handler, so the runnable only touches views on the UI thread; the dismiss
     * listener and onDestroy remove the runnable from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in initActivity; it reposts itself every 500 ms, so once started it runs until
     * removeCallbacks is called.
     */
    public Runnable runnable;
    /**
     * Point at the views of the most recent dialog(); both are null until the first dialog, and
     * since they are set together the runnable's seekBar check also covers lrcView.
     */
    public SeekBar seekBar;
    public LrcView lrcView;
    /**
     * One player for the whole activity, reused across songs through reset() and released in
     * onDestroy, after which it must not be used.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("音乐");
        binding.ctl.setSubtitle("搜索歌曲在线试听");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.textInputLayout.setEndIconOnClickListener(new ToolsClickListener(4, this));
        runnable = new Runnable() {
            @Override
            public void run() {
                // Positions are milliseconds from getCurrentPosition, the unit used for both the
                // seek bar progress and the lyric seek; a paused or idle player leaves both
                // untouched.
                if (mediaPlayer.isPlaying() && seekBar != null) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    lrcView.seekLrc(mediaPlayer.getCurrentPosition());
                }
                // Reposted on every run, whether or not anything is playing, so the check happens
                // twice a second.
                handler.postDelayed(this, 500);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable first keeps it from calling the player after release.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    /** Opens the player dialog of a song and starts its stream; the dialog shows once prepared. */
    public void dialog(HashMap data, HashMap songinfo) {
        // Each call replaces seekBar and lrcView, so the runnable only follows the newest dialog.
        DialogMusicBinding dialogBinding = DialogMusicBinding.inflate(LayoutInflater.from(context));
        seekBar = dialogBinding.seekBar;
        lrcView = dialogBinding.lrcView;
        // data must hold the lyric lines under "lrclist"; songinfo must carry "songName", "artist"
        // and "id".
        lrcView.setLrc(data.get("lrclist"));
        dialogBinding.button.setOnClickListener(new FourButtonListener(0, this, songinfo));
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setTitle(songinfo.get("songName") + " - " + songinfo.get("artist"))
                .setView(dialogBinding.getRoot()).create();
        // Closing the dialog stops the polling and returns the shared player to idle, so the
        // stream stops and the player is ready for the next song.
        alertDialog.setOnDismissListener(dialogInterface -> {
            handler.removeCallbacks(runnable);
            mediaPlayer.reset();
        });
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // Example: id 123 gives SONG_URL followed by "&rid=MUSIC_123"; the reply body is the mp3
        // address, not the audio itself.
        builder.url = MusicKwActivity.SONG_URL + "&rid=MUSIC_" + songinfo.get("id");
        // The dialog is not shown here; PlayerCallback passes it on to the prepared listener.
        builder.build().enqueue(new PlayerCallback(this, alertDialog));
    }

    private void download(HashMap songinfo, View view) {
        // Unlike MusicKwActivity.downMusic, no "&br=" parameter is added to the address.
        MusicKwActivity.download(context, MusicKwActivity.SONG_URL + "&rid=MUSIC_" + songinfo.get("id"), songinfo);
    }

    private void search(View view) {
        // Null or empty text stops here with an error on the layout, before the loading dialog
        // appears.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("输入不能为空");
            return;
        }
        // Clears an error left by an earlier empty search once the input is valid.
        binding.textInputLayout.setErrorEnabled(false);
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // searchUrl URL-encodes the text as UTF-8.
        builder.url = MusicKwActivity.searchUrl(binding.textInputEditText.getText());
        builder.build().enqueue(new ListCallback(this));
    }

    /** Stream address of the song chosen in dialog(). */
    public static final class PlayerCallback extends Callback {
        public final MusicActivity outer;
        public final AlertDialog dialog;

        public PlayerCallback(MusicActivity activity, AlertDialog dialog) {
            super(1);
            this.outer = activity;
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(Object o) {
            try {
                // reset() returns the player to idle, which setDataSource needs when a song was
                // loaded before.
                outer.mediaPlayer.reset();
                // The reply is the stream address as text; trim() drops surrounding whitespace
                // such as a trailing newline.
                outer.mediaPlayer.setDataSource(((String) o).trim());
                outer.mediaPlayer.setOnPreparedListener(new MusicPreparedListener(this, dialog));
                // Preparation runs in the background; the prepared listener receives the dialog
                // later.
                outer.mediaPlayer.prepareAsync();
            } catch (IOException | RuntimeException e) {
                // A bad address or a player in the wrong state ends here; the loading dialog
                // closes and the player dialog is never shown.
                e.printStackTrace();
                DialogHelper.loadingDialog.dismiss();
            }
        }

        @Override
        public void onFailure(Exception e) {
            // A failed address request only closes the loading dialog; the player dialog stays
            // unshown.
            DialogHelper.loadingDialog.dismiss();
        }
    }

    /** Search reply (rows "SONGNAME", "ARTIST", "MUSICRID" under "abslist"). */
    public static final class ListCallback extends LoadingListCallback {
        public final MusicActivity outer;

        public ListCallback(MusicActivity activity) {
            super("abslist");
            this.outer = activity;
        }

        @Override
        void show(ArrayList<HashMap<String, Object>> listmap) {
            // Each new search replaces the list's adapter, dropping earlier results.
            MusicAdapter adapter = new MusicAdapter(listmap);
            adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.TaggedCallbackDispatcher(4, this));
            outer.binding.rv.setAdapter(adapter);
        }
    }

    /**
     * Static bridges that take the activity explicitly and forward to its private download and
     * search methods.
     */
    public static void onItemClick(MusicActivity instance, HashMap<String, Object> map, View view) {
        instance.download(map, view);
    }
    public static void onToolsClick(MusicActivity instance, View view) {
        instance.search(view);
    }
}
