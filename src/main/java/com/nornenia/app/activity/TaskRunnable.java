package com.nornenia.app.activity;

import com.zhpan.bannerview.BannerViewPager;

import concurrent.CountdownTask;
import download.CallbackWrapper;
import download.DownloadTask;
import tasks.EntryListener;
import tasks.TaskRegistry;

/**
 * Runs one of several actions chosen by code. Target must have the type cast in that case.
 */
public final class TaskRunnable implements Runnable {
    public final int code;
    public final Object target;

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                PictureSketchActivity.runDelayed((PictureSketchActivity) target);
                return;
            case 1:
                CallbackWrapper DelegateCallbackWrapper = (CallbackWrapper) target;
                DownloadTask.DownloadRequest request = DelegateCallbackWrapper.getRequest();
                DelegateCallbackWrapper.dispatch(request, 1028, new DownloadResult(12, request));
                DelegateCallbackWrapper.listener.onUpdate();
                return;
            case 2:
                TaskRegistry.PendingEntry pendingEntry = (TaskRegistry.PendingEntry) target;
                // The finished flag makes this run at most once. The entry is removed from its
                // registry even when no listener is set.
                if (!pendingEntry.finished) {
                    EntryListener entryListener = pendingEntry.listener;
                    if (entryListener != null) {
                        entryListener.onFinish(pendingEntry.result);
                    }
                    pendingEntry.this$0.entries.remove(pendingEntry);
                    pendingEntry.finished = true;
                    return;
                }
                return;
            case 3:
                CountdownTask countdownTask = (CountdownTask) target;
                long remaining;
                // Decrements under the lock and ignores runs once done is set. Reaching exactly
                // zero completes; going below fails. For example, pending 1 completes and pending
                // 0 fails. Every path here returns, so case 3 never falls into the default.
                synchronized (countdownTask.lock) {
                    if (!countdownTask.done) {
                        countdownTask.pending = remaining = countdownTask.pending - 1;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                countdownTask.fail(new IllegalStateException());
                                return;
                            }
                            countdownTask.complete();
                            return;
                        }
                        return;
                    }
                    return;
                }
            default:
                BannerViewPager.ﺯﺵتﻝ((BannerViewPager) target);
        }
    }

    public TaskRunnable(int i, Object obj) {
        this.code = i;
        this.target = obj;
    }
}
