package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Runs one of several deferred actions picked by opcode. first and second are cast to the types
 * that opcode expects, so a mismatched pair throws ClassCastException when run.
 */
public final class ActivityTaskRunnable implements Runnable {
  public final int opcode;
  public final Object first;
  public final Object second;

  @Override
  public final void run() {
    int i = opcode;
    switch (i) {
      case 0:
        PictureGreyActivity greyActivity = (PictureGreyActivity) first;
        String path = (String) second;
        PictureGreyActivity.showResult(greyActivity, path);
        break;
      case 1:
        PictureHideActivity hideActivity = (PictureHideActivity) first;
        Bitmap bitmap = (Bitmap) second;

        // The worker thread starts before the flags below are set, and the flags are written on
        // the calling thread.
        new Thread(new TaskRunnable3(0, hideActivity, bitmap)).start();
        hideActivity.isInputImage1Ready = hideActivity.isInputImage2Ready = true;
        hideActivity.isMaking = false;
        break;
      case 2:
        PictureSketchActivity sketchActivity = (PictureSketchActivity) first;
        String sketchPath = (String) second;
        PictureSketchActivity.showResult(sketchActivity, sketchPath);
        break;
    }
  }

  public ActivityTaskRunnable(int opcode, Object first, Object second) {
    this.opcode = opcode;
    this.first = first;
    this.second = second;
  }
}
