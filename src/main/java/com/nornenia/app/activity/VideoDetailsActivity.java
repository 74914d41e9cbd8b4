/*
 * Shows a video's cover and names from the launching intent's "img", "name" and "name1" extras,
 * loads the details JSON from its "url", and makes one tab per entry in "sources". DetailsCallback
 * adds the tabs, registers TabSelectListener with the sources JSON and shows the first source.
 * showSource parses that JSON again on each call and puts the named source's "list" into the
 * RecyclerView. Tapping an episode opens PlayerActivity, and tapping the cover shows the names in
 * a dialog.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.adapter.VideoDetailsAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideoDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * Episodes of a video: the details reply ("sources", each a "name" and a "list" of rows "name",
 * "url") gives one tab per source; the episodes of the chosen source play on tap.
 */
public class VideoDetailsActivity extends BaseActivity<ActivityVideoDetailsBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(intent.getStringExtra("name"));
        binding.ctl.setSubtitle(intent.getStringExtra("name1"));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Glide.with(context).load(intent.getStringExtra("img")).into(binding.image);
        binding.image.setOnClickListener(new EndIconListener(10, this));
        // Shown before the request; both callbacks dismiss it.
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = intent.getStringExtra("url");
        builder.build().enqueue(new DetailsCallback(this));
    }

    /** Shows the episodes of the source called name out of sourcesJson. */
    public void showSource(String sourcesJson, String name) {
        try {
            Gson parser = new Gson();
            // Parsed afresh on every call, so sourcesJson is the only state shared between the
            // callback and the tab listener.
            ArrayList<HashMap<String, Object>> sources = parser.fromJson(sourcesJson, new ArrayListMapTypeTokenC().getType());
            for (HashMap<String, Object> source : sources) {
                // Matched by String.valueOf, so a source with no name matches only "null"; if two
                // sources share a name, the later one's adapter wins.
                if (String.valueOf(source.get("name")).equals(name)) {
                    // Gson gives the nested "list" back as generic maps; writing it out and
                    // parsing it again gives the ArrayList of HashMap rows the adapter takes.
                    ArrayList<HashMap<String, Object>> listmap = parser.fromJson(parser.toJson(source.get("list")), new ArrayListMapTypeTokenC().getType());
                    VideoDetailsAdapter adapter = new VideoDetailsAdapter(listmap);
                    adapter.setOnItemClickListener(new ViewCallback(5, this));
                    binding.rv.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            // Any parse failure leaves the list shown before in place.
            e.printStackTrace();
        }
    }

    private void showInfo(View view) {
        new MaterialAlertDialogBuilder(context).setTitle(getIntent().getStringExtra("name"))
                .setMessage(getIntent().getStringExtra("name1")).setPositiveButton("确定", null).show();
    }

    private void play(View view, HashMap map, int position) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("url", String.valueOf(map.get("url")));
        // Title is the video name, a space, then the episode's "name".
        intent.putExtra("title", getIntent().getStringExtra("name") + " " + map.get("name"));
        intent.putExtra("islive", false);
        startActivity(intent);
    }

    /** Details reply: one tab per source, the first shown at once. */
    public static final class DetailsCallback extends Callback {
        public final VideoDetailsActivity outer;

        public DetailsCallback(VideoDetailsActivity activity) {
            super(1);
            this.outer = activity;
        }

        @Override
        public void onSuccess(Object o) {
            // Dismissed before parsing, so a malformed reply still closes the dialog.
            DialogHelper.loadingDialog.dismiss();
            try {
                Gson parser = new Gson();
                HashMap<String, Object> map = parser.fromJson((String) o, new HashMapTypeRef().getType());
                String sourcesJson = parser.toJson(map.get("sources"));
                ArrayList<HashMap<String, Object>> sources = parser.fromJson(sourcesJson, new ArrayListMapTypeTokenC().getType());
                for (HashMap<String, Object> source : sources) {
                    // Tabs follow the order of "sources", so tab index matches source index.
                    outer.binding.tabs.addTab(outer.binding.tabs.newTab().setText(String.valueOf(source.get("name"))));
                }
                // Added after the tabs: TabLayout selects the first tab added when it is empty,
                // and that selection doesn't reach this listener, so the first source is shown by
                // the explicit call below.
                outer.binding.tabs.addOnTabSelectedListener(new TabSelectListener(this, sourcesJson));
                // With no sources there are no tabs and the list stays empty.
                if (!sources.isEmpty()) {
                    outer.showSource(sourcesJson, String.valueOf(sources.get(0).get("name")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Exception e) {
            // Failure only closes the dialog; no message is shown and the screen stays empty.
            DialogHelper.loadingDialog.dismiss();
        }
    }

    public static void onClick(VideoDetailsActivity instance, View view) {
        instance.showInfo(view);
    }
    public static void handleItemClick(VideoDetailsActivity instance, View view, HashMap map, int position) {
        // Position is passed along, but play reads only the row's "url" and "name".
        instance.play(view, map, position);
    }
}
