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
        PictureGreyActivity activity = (PictureGreyActivity) first;
        String path = (String) second;
        PictureGreyActivity.savePicture(activity, path);
        break;
      case 1:
        PictureHideActivity outer = (PictureHideActivity) first;
        Bitmap bitmap = (Bitmap) second;

        // The worker thread starts before the flags below are set, and the flags are written on
        // the calling thread.
        new Thread(new TaskRunnable3(0, outer, bitmap)).start();
        PictureHideActivity host2 = outer;
        host2.isInputImage1Ready = host2.isInputImage2Ready = true;
        host2.isHanding = false;
        break;
      case 2:
        PictureSketchActivity activity2 = (PictureSketchActivity) first;
        String path2 = (String) second;
        PictureSketchActivity.setSketchPath(activity2, path2);
        break;
    }
  }

  public ActivityTaskRunnable(int opcode, Object first, Object second) {
    this.opcode = opcode;
    this.first = first;
    this.second = second;
  }
}
