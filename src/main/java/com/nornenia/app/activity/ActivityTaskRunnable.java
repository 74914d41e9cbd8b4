package com.nornenia.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import player.LoadOutcome;
import player.PeriodHolder;
import player.PlaybackState;
import player.TrackList;

import source.Allocator;

import util.Assertions;
import util.ProgressKeys;

import image.ImageHost;

import progress.ProgressHolder;

import request.Request;

import sniff.SniffResultSink;

/**
 * Runs one of several deferred actions picked by opcode. first and second are cast to the types
 * that opcode expects, so a mismatched pair throws ClassCastException when run. Any opcode outside
 * 0 to 6 takes the default branch.
 */
public final class ActivityTaskRunnable implements Runnable {
  public final int opcode;
  public final Object first;
  public final Object second;

  @Override
  public final void run() {
    int i = opcode;
    // Only opcode 3 reads this, and it starts as true.
    boolean discontinuity = true;
    switch (i) {
      default:
        com.google.android.material.datepicker.u62bu64au63au647_2 host = (com.google.android.material.datepicker.u62bu64au63au647_2) first;
        String errorMessage = (String) second;
        final TextInputLayout textInputLayout = host.غﻝزث;

        Context context = textInputLayout.getContext();
        String invalidRangeMessage = context.getString(2131820709);

        // Spaces become non-breaking so the inserted text is not split across lines in the error.
        String errorMessageWithDate =
            String.format(context.getString(2131820711),
                errorMessage.replace(' ', '\u00a0'));
        String instructionsMessage = context.getString(2131820710);

        // The formatted date gets the same non-breaking spaces as the error message above.
        String instructionsMessageWithDate =
            String.format(instructionsMessage,
                host.ﺹﻅﻍز.format(new Date(com.google.android.material.datepicker.u64aufeadu633u644_2.ﺙلﺩج().getTimeInMillis()))
                    .replace(' ', '\u00a0'));

        // The error shows three lines joined by newlines: the range message, the message with the
        // given text, and the instructions with the date.
        textInputLayout.setError(invalidRangeMessage + "\n" + errorMessageWithDate + "\n" + instructionsMessageWithDate);
        ((com.google.android.material.datepicker.ufed5ufe8fufeadufe8e_2) host).ﺵبهﺩ.ﻝبـق();
        break;
      case 0:
        PictureGreyActivity activity = (PictureGreyActivity) first;
        String path = (String) second;
        PictureGreyActivity.savePicture(activity, path);
        break;
      case 1:
        PictureHideActivity$1 outer = (PictureHideActivity$1) first;
        Bitmap bitmap = (Bitmap) second;
        int count = PictureHideActivity$1.counter;

        // The worker thread starts before the flags below are set, and the flags are written on
        // the calling thread.
        new Thread(new TaskRunnable3(0, outer, bitmap)).start();
        PictureHideActivity host2 = outer.this$0;
        host2.isInputImage1Ready = host2.isInputImage2Ready = true;
        host2.isHanding = false;
        break;
      case 2:
        PictureSketchActivity activity2 = (PictureSketchActivity) first;
        String path2 = (String) second;
        PictureSketchActivity.setSketchPath(activity2, path2);
        break;
      case 3:
        PlaybackState slot = (PlaybackState) first;
        LoadOutcome.LoadResult loadResult = (LoadOutcome.LoadResult) second;
        // The count is subtracted and stored back on slot. The steps after it run only when the
        // result is exactly zero.
        int remaining = slot.remaining -= loadResult.count;
        if (loadResult.updateSequence) {
          slot.sequence = loadResult.sequence;
          slot.pendingRefresh = true;
        }
        if (loadResult.updateAction) {
          slot.nextAction = loadResult.action;
        }
        if (remaining == 0) {
          PeriodHolder newPeriod = loadResult.chunk.period;
          // Going from a non-empty period to an empty one resets index to -1 and position to 0.
          if (!slot.previous.period.isEmpty() && newPeriod.isEmpty()) {
            slot.index = -1;
            slot.positionUs = 0L;
          }
          if (!newPeriod.isEmpty()) {
            List newPeriodList = Arrays.asList(((TrackList) newPeriod).periods);
            // The new periods must pair one-to-one with the existing slots, or checkState fails.
            Assertions.checkState(newPeriodList.size() == slot.slots.size());
            for (int slotIndex = 0; slotIndex < newPeriodList.size(); slotIndex++) {
              ((PlaybackState.Slot) slot.slots.get(slotIndex)).period = (PeriodHolder) newPeriodList.get(slotIndex);
            }
          }
          // Equal to Long.MIN_VALUE + 1. It stays at this value unless a pending refresh turns out
          // to be a discontinuity.
          long startPositionUs = -9223372036854775807L;
          if (slot.pendingRefresh) {
            // Same allocator at the same position means no discontinuity
            if (loadResult.chunk.allocator.equals(slot.previous.allocator)
                && loadResult.chunk.startPosition == slot.previous.contentPosition) {
              discontinuity = false;
            }
            if (discontinuity) {
              // With an empty period or allocator there is no window offset to add, so the chunk
              // start is used as is.
              if (newPeriod.isEmpty() || loadResult.chunk.allocator.isEmpty()) {
                startPositionUs = loadResult.chunk.startPosition;
              } else {
                Allocator windowIndex = loadResult.chunk.allocator;
                long offsetInWindowUs = loadResult.chunk.startPosition;
                PeriodHolder.Allocation allocation = slot.position;
                // slot.position is passed in and its offsetUs is read afterwards. For example, a
                // start of 1,000,000 and an offsetUs of 250,000 give 1,250,000.
                newPeriod.pollAllocation(windowIndex.key, allocation);
                startPositionUs = offsetInWindowUs + allocation.offsetUs;
              }
            }
          } else {
            // Without a pending refresh the advance is never reported as a discontinuity.
            discontinuity = false;
          }
          // Cleared before advancing, so the next completion needs a new sequence update to
          // refresh again.
          slot.pendingRefresh = false;
          slot.advance(loadResult.chunk, 1, slot.nextAction, false, discontinuity, slot.sequence, startPositionUs, -1);
        }
        break;
      case 4:
        SniffResultSink.SniffResultData result = (SniffResultSink.SniffResultData) first;
        SniffResultSink sink = (SniffResultSink) second;
        sink.onSniffResult(result.url, result.title);
        break;
      case 5:
        ImageHost.ImageState loadedState = (ImageHost.ImageState) first;
        Uri imgUri = (Uri) second;
        loadedState.loading = false;
        loadedState.setImage(imgUri);
        break;
      case 6:
        ProgressHolder.ProgressData progressData = (ProgressHolder.ProgressData) first;
        Request action = (Request) second;
        int id = ProgressKeys.index;
        progressData.sink.submit(action);
        break;
    }
  }

  public ActivityTaskRunnable(int opcode, Object first, Object second) {
    this.opcode = opcode;
    this.first = first;
    this.second = second;
  }
}
