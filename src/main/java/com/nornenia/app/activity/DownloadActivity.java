/*
 * Lists the Aria download tasks. While the screen is resumed, a Runnable on a main-thread Handler
 * calls load every second; load re-reads the whole task list and notifies the adapter. onPause
 * removes the Runnable, so no refresh runs while the screen is hidden.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.nornenia.app.adapter.DownloadAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityDownloadBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The download list: every Aria download task with its progress, refreshed each second while
 * the screen is in front.
 */
public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {
    /**
     * The adapter was constructed with this list object, so load refills it in place rather than
     * assigning a new list.
     */
    private final ArrayList<DownloadEntity> list = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            load();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.ctl.setTitle("下载列表");
        binding.ctl.setSubtitle("文件下载任务");
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(2, this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new DownloadAdapter(list));
    }

    /** Reads the task list again and shows it. */
    public void load() {
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        list.clear();
        // A null task list leaves the display empty instead of failing.
        if (tasks != null) {
            list.addAll(tasks);
        }
        // Every row is redrawn on each refresh, since the whole list is rebuilt each second.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post runs the first refresh straight away; each run then schedules the next one 1000 ms
        // later.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public static void handleClick(DownloadActivity activity, View view) {
        activity.goBack(view);
    }
}
