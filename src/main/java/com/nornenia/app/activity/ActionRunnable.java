/*
 * Wraps an int code and a target so one Runnable class can serve several jobs; run casts target to
 * PlacardActivity, and any code other than 0 returns without doing anything.
 */
package com.nornenia.app.activity;

/**
 * Code 0 runs the placard activity's delayed step.
 */
public final class ActionRunnable implements Runnable {
    public final int code;
    public final Object target;

    public ActionRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch ((code)) {
            case 0:
                PlacardActivity.runDelayed((PlacardActivity) target);
                return;
        }
    }
}
