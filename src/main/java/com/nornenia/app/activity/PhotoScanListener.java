package com.nornenia.app.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import util.DialogHelper;

public final class PhotoScanListener implements MediaScannerConnection.OnScanCompletedListener {
	
	public final PhotoViewActivity owner;
	
	public PhotoScanListener(PhotoViewActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onScanCompleted(String scannedPath, Uri uri) {
		// Asks the media scanner to index the scanned Uri, then closes the loading dialog shared
		// through DialogHelper.
		Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		intent.setData(uri);
		owner.sendBroadcast(intent);
		DialogHelper.loadingDialog.dismiss();
	}
}
