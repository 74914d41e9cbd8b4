/*
 * Same dispatch as ActionRunnable, but for PictureSketchActivity: code 0 runs its delayed step and
 * other codes do nothing.
 */
package com.nornenia.app.activity;

public final class TaskRunnable implements Runnable {
    public final int code;
    public final Object target;

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                PictureSketchActivity.runDelayed((PictureSketchActivity) target);
                return;
        }
    }

    public TaskRunnable(int i, Object obj) {
        this.code = i;
        this.target = obj;
    }
}
