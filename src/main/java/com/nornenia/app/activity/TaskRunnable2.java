/*
 * A Runnable that hands a stored result back to an activity: kind 0 applies a TaskResult to
 * ApkActivity, and kind 1 applies a String to PictureBlurActivity.
 */
package com.nornenia.app.activity;

import util.TaskResult;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void run() {
        // The switch has no default, so any other kind runs nothing.
        switch (this.kind) {
            case 0:
                ApkActivity.applyResult((ApkActivity) first, (TaskResult) second);
                return;
            case 1:
                PictureBlurActivity.applyResult((PictureBlurActivity) first, (String) second);
                return;
        }
    }
}
