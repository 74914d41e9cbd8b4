/*
 * Runnable that reports a saved image path: code 0 shows a toast with the path in
 * PhotoViewActivity, and any other code passes the path to PictureColorMakeActivity.showResult.
 */
package com.nornenia.app.activity;

import toast.ToastUtils;

public final class SaveToastRunnable implements Runnable {
	public final Object target;
	public final String path;
	public final int code;

	public SaveToastRunnable(Object obj, String str, int i) {
		this.code = i;
		this.target = obj;
		this.path = str;
	}

	@Override
	public final void run() {
		switch ((this.code)) {
			case 0:
				PhotoViewActivity activity = (PhotoViewActivity) this.target;
				ToastUtils.makeText(activity, "已保存到：" + path, 0).show();
				break;
			default:
				PictureColorMakeActivity.showResult((PictureColorMakeActivity) this.target, this.path);
		}
	}
}
