package com.nornenia.app.activity;

/**
 * Code 0 runs the placard activity's delayed step.
 */
public final class ActionRunnable implements Runnable {
    public final int code;
    public final Object target;

    public ActionRunnable(int i, Object obj) {
        this.code = i;
        this.target = obj;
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
