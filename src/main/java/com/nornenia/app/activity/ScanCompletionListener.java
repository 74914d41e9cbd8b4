/*
 * Forwards a finished media scan, together with the path captured at construction, to
 * ExtractAudioActivity for kind 0 or to PlacardActivity for any other kind.
 */
package com.nornenia.app.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.nornenia.app.base.BaseActivity;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
	
	public final BaseActivity activity;
	
	/**
	 * Passed alongside the scanner's own scannedPath rather than replacing it.
	 */
	public final String path;
	
	public final int kind;
	
	public ScanCompletionListener(BaseActivity activity, String path, int kind) {
		this.kind = kind;
		this.activity = activity;
		this.path = path;
	}
	
	@Override
	public final void onScanCompleted(String scannedPath, Uri uri) {
		switch (kind) {
			case 0:
				ExtractAudioActivity.onExtractAudioScanned((ExtractAudioActivity) activity, path, scannedPath, uri);
				break;
			default:
				PlacardActivity.onSaveImagesScanned((PlacardActivity) activity, path, scannedPath, uri);
				break;
		}
	}
}
