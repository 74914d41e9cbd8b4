/*
 * Holds three objects and a kind, and when run with kind 0 passes them to
 * ApkActivity.parseApkResult as activity, string and response data.
 */
package com.nornenia.app.activity;

import callback.ResponseData;

/**
 * Deferred action picked by kind. Kind 0 parses an APK result.
 */
public final class DeferredActionRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  /**
   * Kind comes last here, after the three payload objects.
   */
  public DeferredActionRunnable(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void run() {
    int i = kind;
    Object third = this.third;
    Object second = this.second;
    Object first = this.first;
    // Only kind 0 has a branch, so any other kind makes run do nothing.
    switch (i) {
      case 0:
        ApkActivity.parseApkResult((ApkActivity) first, (String) second, (ResponseData) third);
        break;
    }
  }
}
