package com.nornenia.app.activity;

import common.Logger;
import common.ProgressKeys;

import parser.ParseResult;

import player.DeliveryException;
import player.PlaybackInternal;
import player.QueuedMessage;

import progress.ProgressDispatcher;

import sniff.SniffResultSink;

import util.TaskResult;

import work.WorkRunner;

/**
 * One Runnable shared by unrelated tasks. kind fixes the expected types of first and second, and a
 * wrong pairing throws ClassCastException when run.
 */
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
        switch (this.kind) {
            case 0:
                ApkActivity.applyResult((ApkActivity) first, (TaskResult) second);
                return;
            case 1:
                PictureBlurActivity.applyResult((PictureBlurActivity) first, (String) second);
                return;
            case 2:
                // A delivery failure is logged and rethrown unchecked, so the posting thread sees
                // the error instead of losing the message.
                QueuedMessage message = (QueuedMessage) second;
                try {
                    PlaybackInternal.deliverMessage(message);
                    return;
                } catch (DeliveryException e2) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    throw new RuntimeException(e2);
                }
            case 3:
                WorkRunner.Callback callback = (WorkRunner.Callback) first;
                Exception e2 = (Exception) second;
                int i = ProgressKeys.VALUE;
                callback.listener.onError(e2);
                return;
            case 4:
                // Passes the stored key and value to the sink unchanged.
                SniffResultSink.SniffResultData resultData = (SniffResultSink.SniffResultData) first;
                SniffResultSink sink = (SniffResultSink) second;
                sink.onResult(resultData.key, resultData.value);
                return;
            default:
                // Any kind above 4 lands here and hands the parse result to the dispatcher held in
                // the progress data.
                ProgressDispatcher.ProgressData progressData = (ProgressDispatcher.ProgressData) first;
                ParseResult parseResult = (ParseResult) second;
                synchronized (parseResult) {
                }
                ProgressDispatcher dispatcher = progressData.dispatcher;
                int progresskeys = ProgressKeys.VALUE;
                dispatcher.dispatch(parseResult);
                return;
        }
    }
}
