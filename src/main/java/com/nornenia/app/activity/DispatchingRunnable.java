/*
 * Runs a deferred task picked by kind; for kind 0 the stored arg is cast to String and handed to
 * ExtractAudioActivity.onExtractResult.
 */
package com.nornenia.app.activity;

/**
 * kind 0 delivers an extraction result string.
 */
public final class DispatchingRunnable implements Runnable {
    // Selects which task body runs.
    public final int kind;
    public final Object owner;
    public final Object arg;

    public DispatchingRunnable(int i, Object obj, Object obj2){
        this.kind = i;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        // Any other kind does nothing.
        switch (this.kind) {
            case 0:
                ExtractAudioActivity.onExtractResult((ExtractAudioActivity) this.owner, (String) this.arg);
                return;
        }
    }
}
