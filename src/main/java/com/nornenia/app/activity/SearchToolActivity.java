/*
 * Matches the typed text against every tool title in ToolsActivity's seven title arrays and shows
 * the hits in a two-column grid. search builds a fresh list of one-key maps that hold only "name".
 * openTool passes that name to ToolMenuDispatcher, so the name alone has to identify a tool.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.nornenia.app.adapter.ToolAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivitySearchToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.ToolMenuDispatcher;

/**
 * Finds tools whose title holds the typed text; a result opens the tool as its chip would.
 */
public class SearchToolActivity extends BaseActivity<ActivitySearchToolBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.ctl.setTitle("搜索工具");
        binding.ctl.setSubtitle("输入名称查找工具");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.button.setOnClickListener(new ViewClickListener(10, this));
    }

    private void search(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入关键词");
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        // The emptiness check runs before trimming, so input of only spaces passes it and trims to
        // an empty key. Every title contains the empty string, so in that case all tools are
        // listed.
        String key = String.valueOf(binding.textInputEditText.getText()).trim();
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (String[] titles : new String[][]{ToolsActivity.title1, ToolsActivity.title2, ToolsActivity.title3,
                ToolsActivity.title4, ToolsActivity.title5, ToolsActivity.title6, ToolsActivity.title7}) {
            for (String title : titles) {
                // String.contains is case-sensitive and exact, so "Qr" does not match a title
                // holding "QR".
                if (title.contains(key)) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("name", title);
                    // A title that appears in two arrays is added twice.
                    list.add(item);
                }
            }
        }
        // Each search gets a new adapter, which replaces the previous results; an empty list
        // simply shows an empty grid.
        ToolAdapter adapter = new ToolAdapter(list);
        adapter.setOnItemClickListener(new ActivityAdapterCallbacks(3, this));
        binding.recyclerView.setAdapter(adapter);
    }

    private void openTool(View view, HashMap item, int position) {
        // view and position are unused; only the stored name decides which tool opens.
        ToolMenuDispatcher.dispatch(context, String.valueOf(item.get("name")));
    }

    public static void handleClick(SearchToolActivity activity, View view) {
        activity.search(view);
    }

    public static void handleItemClick(SearchToolActivity activity, View view, HashMap item, int position) {
        activity.openTool(view, item, position);
    }
}
