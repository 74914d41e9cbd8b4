/*
 * Looks up a character or word. The search icon checks the input, shows a loading dialog and sends
 * a request with the URL-encoded word. The reply goes to DictionaryLoadTask, which receives the
 * search listener and, through it, this activity. The activity owns one MediaPlayer for
 * pronunciations and releases it when destroyed.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityDictionaryBinding;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;

/**
 * Dictionary lookup: the entry of a character or word ("data" then "blog"), with its
 * pronunciation ("voices") played on demand.
 */
public class DictionaryActivity extends BaseActivity<ActivityDictionaryBinding> {
    public HashMap<String, Object> map = new HashMap<>();
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * One player serves the whole screen; once onDestroy has released it, it must not be used
     * again.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("字典查询");
        binding.ctl.setSubtitle("查询汉字与词语的读音和释义");
        binding.toolbar.setNavigationOnClickListener(new ToolsClickListener(1, this));
        binding.textInputLayout.setEndIconOnClickListener(new SearchListener(this));
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    /** Search button: sends the lookup, whose reply DictionaryLoadTask shows. */
    public static final class SearchListener implements View.OnClickListener {
        public final DictionaryActivity outer;

        public SearchListener(DictionaryActivity activity) {
            this.outer = activity;
        }

        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(outer.binding.textInputEditText.getText())) {
                outer.binding.textInputLayout.setError("输入不能为空");
                return;
            }
            outer.binding.textInputLayout.setErrorEnabled(false);
            DialogHelper.showLoading(outer.context);
            HttpRequestBuilder builder = new HttpRequestBuilder();
            try {
                // UTF-8 URL encoding keeps Chinese characters, spaces and & from breaking the
                // query string.
                builder.url = "https://data.example/dictionary?word=" + URLEncoder.encode(String.valueOf(outer.binding.textInputEditText.getText()), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this branch is not expected to run; it exists
                // because the checked exception has to be handled.
                throw new RuntimeException(e);
            }
            // enqueue sends the request without blocking, so onClick returns at once. The task
            // holds this listener and, through outer, the activity and its views.
            builder.build().enqueue(new DictionaryLoadTask(this));
        }
    }

    public static void onToolsClick(DictionaryActivity instance, View view) {
        instance.onNavigation(view);
    }
}
