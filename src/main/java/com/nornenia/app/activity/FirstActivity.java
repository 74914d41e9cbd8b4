/*
 * Splash screen whose flow runs through ConfigCallback. initActivity sends one request, and the
 * callback fills the shared statics. Success and failure both post start to the UI thread, which
 * loads the image, labels the skip control and schedules the timer. If the request fails, the
 * statics keep their empty defaults.
 */
package com.nornenia.app.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityFirstBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import codec.Decoder;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

/**
 * Splash: loads the app's config from the backend into the statics the other screens read, then
 * counts down; the skip control or the end of the count goes on to login (HomeMenuClickListener
 * kind 2).
 */
public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * Static so that other screens can read it without a reference to this activity; a successful
     * reply replaces it rather than merging into it.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    public static ArrayList<HashMap<String, Object>> app = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> rjbanner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> sybanner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    /**
     * Runs the countdown; it is only scheduled from start.
     */
    public Timer timer = new Timer();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        try {
            HttpRequestBuilder request = new HttpRequestBuilder();
            // The base address is decoded at run time and the config path is appended to it; the
            // checked encoding exception is rethrown unchecked.
            request.url = Decoder.decode("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("api/config.php");
            request.build().enqueue(new ConfigCallback(this));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** The config request's callback; the splash image and skip control act through it. */
    public static final class ConfigCallback extends util.Callback {
        public final FirstActivity outer;
        /**
         * Counts down from 3. Ticks show 2, 1 and then 0, and at 0 the app is entered, about three
         * seconds after start.
         */
        private int seconds = 3;

        public ConfigCallback(FirstActivity activity) {
            super(1);
            this.outer = activity;
        }

        @Override
        public void onSuccess(Object o) {
            Gson parser = new Gson();
            try {
                HashMap<String, Object> all = parser.fromJson((String) o, new MapTypeToken().getType());
                // Each section is turned back into JSON and parsed again with its own type token
                // to get a typed map or list.
                config = parser.fromJson(parser.toJson(all.get("config")), new MapTypeToken().getType());
                app = parser.fromJson(parser.toJson(all.get("app")), new ListMapTypeToken().getType());
                rjbanner = parser.fromJson(parser.toJson(all.get("rjbanner")), new ListMapTypeToken().getType());
                sybanner = parser.fromJson(parser.toJson(all.get("sybanner")), new ListMapTypeToken().getType());
                lanzou = parser.fromJson(parser.toJson(all.get("lanzou")), new ListMapTypeToken().getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // start touches views, so it is posted to the UI thread.
            outer.runOnUiThread(this::start);
        }

        /** Without the config the splash still counts down, so the app can be entered. */
        @Override
        public void onFailure(Exception e) {
            outer.runOnUiThread(this::start);
        }

        private void start() {
            // Without a splash image in the config, the layout's own image stays.
            if (config.get("启动图") != null) {
                Glide.with(outer).load(String.valueOf(config.get("启动图"))).into(outer.binding.image);
            }
            outer.binding.image.setOnClickListener(new ActivityClickListener5(2, this));
            HomeMenuClickListener enter = new HomeMenuClickListener(2, this);
            outer.binding.skip.setOnClickListener(enter);
            outer.binding.skip.setText("跳过 " + seconds);
            // The first tick comes after 1000 ms and the rest every 1000 ms; each tick posts to
            // the UI thread, so seconds is only changed there.
            outer.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    outer.runOnUiThread(() -> {
                        seconds--;
                        outer.binding.skip.setText("跳过 " + seconds);
                        // Entering goes through the same listener as the skip control and is given
                        // the skip view.
                        if (seconds == 0) {
                            enter.onClick(outer.binding.skip);
                        }
                    });
                }
            }, 1000, 1000);
        }
    }
}
