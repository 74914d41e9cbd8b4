/*
 * Shows one film from the values passed in the starting Intent and turns its "playurl" into
 * episode rows. Tapping a row opens a dialog whose three buttons play the episode in
 * PlayerActivity, hand its address to another app or copy it. The static methods at the end give
 * code outside the class a way to reach the private handlers.
 */
package com.nornenia.app.activity.movie;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.activity.ActivityDialogClickListener;
import com.nornenia.app.activity.DialogActionListener2;
import com.nornenia.app.activity.DpiApplyListener;
import com.nornenia.app.activity.OnClickRouter;
import com.nornenia.app.activity.PlayerActivity;
import com.nornenia.app.activity.ViewClickListener;
import com.nornenia.app.adapter.MovieButtonAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMovieDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;

import toast.ToastUtils;

/**
 * Details of a film: poster, remarks, category and intro, and one button per episode of
 * "playurl" (entries "name$url" joined by "#").
 */
public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {
    /**
     * Episode rows, each a map with "name" and "url", filled once in initActivity.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(intent.getStringExtra("name"));
        binding.ctl.setSubtitle(intent.getStringExtra("remarks"));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Glide.with(context).load(intent.getStringExtra("image")).into(binding.image);
        binding.remarks.setText(intent.getStringExtra("remarks"));
        binding.pubdate.setText(intent.getStringExtra("pubdate"));
        binding.content.setText(intent.getStringExtra("content"));
        binding.content.setOnClickListener(new ViewClickListener(17, this));
        String playurl = intent.getStringExtra("playurl");
        // A missing extra is treated as empty, and splitting "" gives one empty part, which adds
        // no row; "ep1$u1#ep2$u2" gives two rows.
        for (String part : (playurl == null ? "" : playurl).split("#")) {
            int i = part.indexOf('$');
            // i > 0 skips parts with no $ (i is -1) and parts with an empty name (i is 0); only
            // the first $ splits, so any later ones stay in the url.
            if (i > 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("name", part.substring(0, i));
                map.put("url", part.substring(i + 1));
                listmap.add(map);
            }
        }
        MovieButtonAdapter adapter = new MovieButtonAdapter(listmap);
        adapter.setOnItemClickListener(new DpiApplyListener(1, this));
        binding.rv.setAdapter(adapter);
    }

    /** The whole intro in a dialog. */
    private void showContent(View view) {
        // The intro is read from the Intent again, not from the TextView.
        new MaterialAlertDialogBuilder(context).setTitle("剧情简介").setMessage(getIntent().getStringExtra("content"))
                .setPositiveButton("确定", null).show();
    }

    private void showEpisode(View view, HashMap<String, Object> map, int position) {
        // The buttons get null listeners here and real ones after show, because getButton returns
        // them only once the dialog is shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(map.get("name")))
                .setMessage(String.valueOf(map.get("url")))
                .setPositiveButton("播放", null).setNegativeButton("外部打开", null).setNeutralButton("复制链接", null).create();
        dialog.show();
        // A listener set directly on a button replaces the dialog's own dismiss, so play and
        // copyUrl dismiss it themselves while openExternal leaves it open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener2(this, dialog, map));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new OnClickRouter(1, this, map));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new ActivityDialogClickListener(this, dialog, map, 1));
    }

    private void play(AlertDialog dialog, HashMap map, View view) {
        dialog.dismiss();
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("url", String.valueOf(map.get("url")));
        // Film name, a space, then the episode name, such as "Name ep1".
        intent.putExtra("title", getIntent().getStringExtra("name") + " " + map.get("name"));
        intent.putExtra("islive", false);
        startActivity(intent);
    }

    private void openExternal(HashMap map, View view) {
        // Catches the failure when no installed app handles the address, so the tap then only logs
        // the stack trace.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(map.get("url")))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyUrl(AlertDialog dialog, HashMap map, View view) {
        dialog.dismiss();
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", String.valueOf(map.get("url"))));
        ToastUtils.makeText(context, "复制成功").show();
    }

    /**
     * The overloads of this static bridge differ only in their parameter lists, which choose
     * between the intro, external open and play.
     */
    public static void handleClick(MovieDetailsActivity instance, View view) {
        instance.showContent(view);
    }
    public static void handleClick(MovieDetailsActivity instance, HashMap map, View view) {
        instance.openExternal(map, view);
    }
    public static void handleClick(MovieDetailsActivity instance, AlertDialog dialog, HashMap map, View view) {
        instance.play(dialog, map, view);
    }
    public static void onDialogButtonClick(MovieDetailsActivity instance, AlertDialog dialog, HashMap map, View view) {
        instance.copyUrl(dialog, map, view);
    }
    public static void onItemClick(MovieDetailsActivity instance, View view, HashMap<String, Object> map, int position) {
        instance.showEpisode(view, map, position);
    }
}
