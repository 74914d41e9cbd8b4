/*
 * Searches Kuwo through a toolbar dialog and lists the rows through MusicSearchResponse; playMusic
 * asks for a song's stream address, and PlayerCallback prepares the activity's single MediaPlayer
 * with new prepared and completion listeners. lrcDialog shows the lyrics placed once at the
 * current playback time and keeps the view in lrcView while the dialog is open. downMusic saves a
 * song through MusicKwActivity.download. The player is reused for every song and released in
 * onDestroy.
 */
package com.nornenia.app.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMusicSearchBinding;
import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.databinding.DialogLrcBinding;
import com.nornenia.app.widget.LrcView;

import java.io.IOException;
import java.util.HashMap;

import util.DialogHelper;
import util.Callback;
import http.HttpRequestBuilder;

/**
 * Kuwo music search with a player bar: rows play on tap, the bar opens the lyrics and the card
 * downloads the song.
 */
public class MusicSearchActivity extends BaseActivity<ActivityMusicSearchBinding> {
    /**
     * Set while the lyric dialog is open and set back to null by onLrcDismiss.
     */
    public LrcView lrcView;
    public AlertDialog lrcDialog;
    /**
     * One player reused for each song through reset() and released in onDestroy.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("音乐搜索");
        binding.ctl.setSubtitle("点击右上角搜索歌曲");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener3(8, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item has no id, so onOptionsItemSelected finds it by this title.
        menu.add("搜索").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ("搜索".equals(String.valueOf(item.getTitle()))) {
            DialogEditBinding dialogBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            dialogBinding.textInputLayout.setHint("歌曲或歌手");
            // Null button listeners here are replaced after show, so a click does not auto-dismiss
            // and an empty input keeps the dialog open.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle("搜索音乐").setView(dialogBinding.getRoot())
                    .setPositiveButton("搜索", null).setNegativeButton("取消", null).create();
            // The buttons only exist after show, so the show listener attaches their click
            // handlers.
            dialog.setOnShowListener(new DialogShowListener(this, dialog, dialogBinding, 0));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // No runnable or handler exists here, so releasing the player is the only cleanup.
        mediaPlayer.release();
        super.onDestroy();
    }

    public void playMusic(HashMap data, HashMap songinfo) {
        // Only songinfo is read: "songName" and "artist" for the title and "id" for the request.
        binding.title.setText(songinfo.get("songName") + " - " + songinfo.get("artist"));
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // Example: id 123 gives MusicKwActivity.SONG_URL followed by "&rid=MUSIC_123"; the reply
        // is the mp3 address.
        builder.url = MusicKwActivity.SONG_URL + "&rid=MUSIC_" + songinfo.get("id");
        builder.build().enqueue(new PlayerCallback(this));
    }

    public void downMusic(HashMap songinfo) {
        // Unlike MusicKwActivity.downMusic, no "&br=" parameter is added.
        MusicKwActivity.download(context, MusicKwActivity.SONG_URL + "&rid=MUSIC_" + songinfo.get("id"), songinfo);
    }

    public void lrcDialog(HashMap data, HashMap songinfo) {
        DialogLrcBinding lrcBinding = DialogLrcBinding.inflate(LayoutInflater.from(context));
        lrcBinding.lrcView.setLrc(data.get("lrclist"));
        // The lyrics are placed at the playback position when the dialog opens; nothing in this
        // method moves them afterwards.
        lrcBinding.lrcView.seekLrc(mediaPlayer.getCurrentPosition());
        lrcView = lrcBinding.lrcView;
        lrcDialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(songinfo.get("songName"))).setView(lrcBinding.getRoot()).create();
        lrcDialog.setOnDismissListener(new DialogDismissListener(this, 0));
        lrcDialog.show();
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    private void setupSearchDialog(AlertDialog dialog, DialogEditBinding dialogBinding, DialogInterface dialogInterface) {
        // Replacing the listeners after show lets search() decide when the dialog closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this, dialogBinding, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener5(dialog, 0));
    }

    private void search(DialogEditBinding dialogBinding, AlertDialog dialog, View view) {
        // Null or empty text keeps the dialog open with the error shown.
        if (TextUtils.isEmpty(dialogBinding.textInputEditText.getText())) {
            dialogBinding.textInputLayout.setError("输入不能为空");
            dialogBinding.textInputLayout.setErrorEnabled(true);
            return;
        }
        // The search dialog closes before the loading dialog opens.
        dialog.dismiss();
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // searchUrl URL-encodes the text as UTF-8.
        builder.url = MusicKwActivity.searchUrl(dialogBinding.textInputEditText.getText());
        builder.build().enqueue(new MusicSearchResponse(this));
    }

    /** Player callback: receives the stream address and prepares the player. */
    public static final class PlayerCallback extends Callback {
        public final MusicSearchActivity outer;

        public PlayerCallback(MusicSearchActivity activity) {
            super(1);
            this.outer = activity;
        }

        @Override
        public void onSuccess(Object o) {
            MediaPlayer player = outer.mediaPlayer;
            try {
                // reset() returns the player to idle so a new data source can be set over a
                // previous song.
                player.reset();
                // The reply is the stream address as text; trim() drops surrounding whitespace.
                player.setDataSource(((String) o).trim());
                player.setOnPreparedListener(new MusicPreparedListener2(this, 1));
                player.setOnCompletionListener(new CompletionListener(this, 1));
                // Preparation runs in the background and the prepared listener takes over when it
                // finishes.
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                // A bad address or wrong player state closes the loading dialog; the previous song
                // was already reset.
                e.printStackTrace();
                DialogHelper.loadingDialog.dismiss();
            }
        }

        @Override
        public void onFailure(Exception e) {
            // On a failed request the previous song keeps playing, since reset only happens in
            // onSuccess.
            DialogHelper.loadingDialog.dismiss();
        }
    }

    /**
     * Static bridges that take the activity or dialog explicitly and forward to the private
     * methods.
     */
    public static void onNavigationClick(MusicSearchActivity instance, View view) {
        instance.onNavigation(view);
    }
    public static void onSearchDialogShow(MusicSearchActivity instance, AlertDialog alertDialog, DialogEditBinding binding, DialogInterface dialogInterface) {
        instance.setupSearchDialog(alertDialog, binding, dialogInterface);
    }
    public static void onSearchClick(MusicSearchActivity instance, DialogEditBinding binding, AlertDialog alertDialog, View view) {
        instance.search(binding, alertDialog, view);
    }
    public static void onCancelClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
    public static void onLrcDismiss(MusicSearchActivity instance, DialogInterface dialogInterface) {
        // Dropping the reference marks that no lyric dialog is open and releases the closed
        // dialog's view.
        instance.lrcView = null;
    }
}
