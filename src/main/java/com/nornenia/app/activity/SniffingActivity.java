/*
 * Watches every request a hidden WebView makes and sorts the requested links into image, video and
 * audio lists shown under three tabs. sniff runs on the WebView's thread, drops links it has
 * already seen, and posts each new one to the UI thread for filing. Row taps open dialogs whose
 * buttons get their listeners only after the dialog is shown, in the wire methods. At most one
 * MediaPlayer exists at a time, and it is released when its audio dialog closes or the activity is
 * destroyed.
 */
package com.nornenia.app.activity;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.state.TaggedCallbackDispatcher;
import androidx.core.view.inputmethod.ViewEventHandler;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.nornenia.app.adapter.ImageSniffAdapter;
import com.nornenia.app.adapter.MusicSniffAdapter;
import com.nornenia.app.adapter.StickerAdapter;
import com.nornenia.app.adapter.VideoSniffAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivitySniffingBinding;
import com.nornenia.app.databinding.ActivityStickerSearchBinding;
import com.nornenia.app.databinding.DialogImageBinding;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import layouts.SearchLayout;
import toast.ToastUtils;

/**
 * Resource sniffing: loads the "网址" extra in a hidden WebView and files every resource the page
 * requests under images, videos or audio by the type its name gives (SniffingResultTask). A row
 * opens a dialog to preview, play, download or copy the link; a long press shows the bare link.
 */
public class SniffingActivity extends BaseActivity<ActivitySniffingBinding> {

	/**
	 * Row data for the three tabs, each handed to its adapter below. showMediaDialog also checks
	 * audioList to tell audio rows from video rows.
	 */
	public final ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
	public final ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
	public final ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();
	/**
	 * Every link already filed. It has its own lock because sniff can run off the UI thread, and
	 * add returning false drops repeats, such as the same script requested twice.
	 */
	private final HashSet<String> seen = new HashSet<>();
	/**
	 * The single audio player; null when nothing is playing or after release.
	 */
	private MediaPlayer player;

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("资源嗅探");
		binding.ctl.setSubtitle(getIntent().getStringExtra("网址"));
		binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(9, this));
		// One long-press listener serves all three lists and shows the bare link dialog.
		BaseAdapter.OnItemClickListener linkDialog = (view, position, item) -> showLinkDialog(String.valueOf(((HashMap) item).get("链接")));
		BaseAdapter imageAdapter = new ImageSniffAdapter(imageList);
		imageAdapter.setOnItemClickListener(new TaggedCallbackDispatcher(6, this));
		imageAdapter.setOnLongItemClickListener(linkDialog);
		binding.imageRv.setAdapter(imageAdapter);
		BaseAdapter videoAdapter = new VideoSniffAdapter(videoList);
		// ViewEventHandler is built with the same arguments for video and audio rows, and
		// showMediaDialog tells the two apart by list membership.
		videoAdapter.setOnItemClickListener(new ViewEventHandler(3, this));
		videoAdapter.setOnLongItemClickListener(linkDialog);
		binding.videoRv.setAdapter(videoAdapter);
		BaseAdapter audioAdapter = new MusicSniffAdapter(audioList);
		audioAdapter.setOnItemClickListener(new ViewEventHandler(3, this));
		audioAdapter.setOnLongItemClickListener(linkDialog);
		binding.audioRv.setAdapter(audioAdapter);
		// Tab positions 0, 1 and 2 map to images, videos and audio, so exactly one list is visible
		// after any selection.
		binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				binding.imageRv.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
				binding.videoRv.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
				binding.audioRv.setVisibility(tab.getPosition() == 2 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		binding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Every subresource passes through here, including scripts and stylesheets;
				// sorting by type happens afterwards.
				sniff(request.getUrl().toString());
				// Returning null lets the WebView fetch the resource itself, so sniffing only
				// observes and never changes what the page loads.
				return null;
			}
		});
		binding.webView.loadUrl(getIntent().getStringExtra("网址"));
	}

	/** Called on the WebView's loader thread: files each new link on the UI thread. */
	void sniff(String link) {
		synchronized (seen) {
			if (!seen.add(link)) {
				return;
			}
		}
		// The type is guessed from the path alone and the query string is ignored. For example,
		// "/v/clip.mp4?t=1" gives "video/mp4", while an unknown or missing extension gives null.
		String type = URLConnection.guessContentTypeFromName(Uri.parse(link).getPath());
		// Lists and adapters are only touched on the UI thread, so filing is posted there.
		runOnUiThread(new SniffingResultTask(0, type, this, link));
	}

	@Override
	protected void onDestroy() {
		// Released before super so the player does not outlive the screen.
		releasePlayer();
		super.onDestroy();
	}

	private void releasePlayer() {
		if (player != null) {
			player.release();
			// Setting the field to null after release makes a second releasePlayer call a no-op.
			player = null;
		}
	}

	private void showImageDialog(HashMap map) {
		DialogImageBinding dialogBinding = DialogImageBinding.inflate(LayoutInflater.from(context));
		// Buttons are created with null listeners and given real ones in the show listener,
		// because getButton only returns them once the dialog is shown. Clicks then run those
		// listeners instead of the default dismiss.
		AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle("图片").setView(dialogBinding.getRoot())
				.setPositiveButton("下载", null).setNegativeButton("取消", null).setNeutralButton("复制链接", null).create();
		dialog.setOnShowListener(new DialogShowListener2(this, dialog, map));
		dialog.show();
		// The image loads after show, straight into the dialog's view.
		Glide.with(context).load(String.valueOf(map.get("链接"))).into(dialogBinding.image);
	}

	private void showMediaDialog(HashMap map) {
		String link = String.valueOf(map.get("链接"));
		// contains compares maps by their entries, so any map equal to an audio row counts as
		// audio.
		if (audioList.contains(map)) {
			// Audio plays while its dialog is open and stops when it closes
			AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle("音频").setMessage(link)
					.setPositiveButton("下载", null).setNegativeButton("取消", null).setNeutralButton("复制链接", null).create();
			dialog.setOnShowListener(new DialogShowListener3(this, dialog, map, 0));
			// Only the audio dialog has a dismiss listener, and it releases the player however the
			// dialog closes.
			dialog.setOnDismissListener(new DialogDismissListener(this, 1));
			dialog.show();
			try {
				// Any earlier player is released first so that two streams never play at once.
				releasePlayer();
				player = new MediaPlayer();
				player.setDataSource(link);
				player.setOnPreparedListener(MediaPlayer::start);
				// prepareAsync buffers in the background, and the prepared listener starts
				// playback. Errors thrown during setup are only logged, and the dialog stays open
				// without sound.
				player.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle("视频").setMessage(link)
				.setPositiveButton("播放", null).setNegativeButton("下载", null).setNeutralButton("复制链接", null).create();
		dialog.setOnShowListener(new DialogShowListener5(this, dialog, map, 1));
		dialog.show();
	}

	private void showLinkDialog(String link) {
		AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle("链接").setMessage(link)
				.setPositiveButton("打开", null).setNeutralButton("关闭", null).create();
		dialog.setOnShowListener(new DialogShowListener(this, dialog, link, 4));
		dialog.show();
	}

	private void wireMapDialog(AlertDialog dialog, HashMap map) {
		// All wire methods must run after show, since getButton returns null for a dialog that has
		// not been shown yet.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(this, dialog, map, 2));
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new QqChatClickListener(this, dialog, map, 0));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissClickListener(dialog, 1));
	}

	private void wireVideoDialog(AlertDialog dialog, HashMap map) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new EditDialogClickListener(this, dialog, map, 0));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new PermissionClickListener(1, this, map));
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new BannerClickListener(0, this, map));
	}

	private void wireLinkDialog(AlertDialog dialog, String link) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new QqChatClickListener(this, dialog, link, 1));
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogDismissClickListener(dialog, 2));
	}

	private void play(AlertDialog dialog, HashMap map) {
		// The dialog is closed before leaving for the player so it is not still showing on return.
		dialog.dismiss();
		Intent intent = new Intent(context, PlayerActivity.class);
		intent.putExtra("url", String.valueOf(map.get("链接")));
		// guessFileName takes the title from the link's last path segment, so ".../clip.mp4?x=1"
		// gives "clip.mp4".
		intent.putExtra("title", URLUtil.guessFileName(String.valueOf(map.get("链接")), null, null));
		intent.putExtra("islive", false);
		startActivity(intent);
	}

	/** The neutral button copies the link, the others download it. */
	private void onMediaButton(HashMap map, View view) {
		// android.R.id.button3 is AlertDialog's neutral button id. Nothing here dismisses the
		// video dialog, so it stays open after copying or downloading.
		if (view.getId() == android.R.id.button3) {
			copy(String.valueOf(map.get("链接")));
		} else {
			download(String.valueOf(map.get("链接")));
		}
	}

	private void download(String link) {
		try {
			// The DownloadManager.Request constructor rejects links that are not http or https
			// with IllegalArgumentException. The catch below only logs that, so no toast appears.
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// The file goes under the public Downloads folder with a name guessed from the link.
			// The system notification shows progress and stays after completion.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(link, null, null));
			((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
			ToastUtils.makeText(context, "已添加至下载列表").show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void copy(String link) {
		((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", link));
		ToastUtils.makeText(context, "复制成功").show();
	}

	/**
	 * Static entry points: each takes the activity or the dialog explicitly so that objects
	 * outside the class can reach the private methods.
	 */
	public static void onNavigationClick(SniffingActivity activity, View view) {
		activity.onBackPressed();
	}

	public static void onItemClick(SniffingActivity activity, View view, HashMap map, int position) {
		activity.showImageDialog(map);
	}

	public static void onItemAction(SniffingActivity activity, View view, HashMap map, int position) {
		activity.showMediaDialog(map);
	}

	/**
	 * Overload of onItemClick, told apart by parameter order (map before view); it routes a media
	 * dialog button to onMediaButton.
	 */
	public static void onItemClick(SniffingActivity activity, HashMap map, View view) {
		activity.onMediaButton(map, view);
	}

	public static void onDialogShow(SniffingActivity activity, AlertDialog dialog, HashMap map, DialogInterface dialogInterface) {
		activity.wireMapDialog(dialog, map);
	}

	public static void setupDialog(SniffingActivity activity, AlertDialog dialog, HashMap map, DialogInterface dialogInterface) {
		activity.wireVideoDialog(dialog, map);
	}

	public static void onDialogShow(SniffingActivity activity, AlertDialog dialog, String link, DialogInterface dialogInterface) {
		activity.wireLinkDialog(dialog, link);
	}

	/**
	 * Dismisses before downloading, just as onMapConfirmClick dismisses before copying.
	 */
	public static void onDialogConfirm(SniffingActivity activity, AlertDialog dialog, HashMap map, View view) {
		dialog.dismiss();
		activity.download(String.valueOf(map.get("链接")));
	}

	public static void onDialogButtonClick(SniffingActivity activity, AlertDialog dialog, HashMap map, View view) {
		activity.play(dialog, map);
	}

	public static void onMapConfirmClick(SniffingActivity activity, AlertDialog dialog, HashMap map, View view) {
		dialog.dismiss();
		activity.copy(String.valueOf(map.get("链接")));
	}

	/**
	 * Opens the link in BrowserActivity under the same "网址" extra that this screen reads.
	 */
	public static void onTextConfirmClick(SniffingActivity activity, AlertDialog dialog, String link, View view) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity.context, BrowserActivity.class).putExtra("网址", link));
	}

	public static void onCancelClick(AlertDialog dialog, View view) {
		dialog.dismiss();
	}

	/**
	 * Dismiss callback that stops and frees any playing audio.
	 */
	public static void onDialogDismiss(SniffingActivity activity, DialogInterface dialog) {
		activity.releasePlayer();
	}

	/**
	 * Sticker (表情包) search: a grid of stickers from image.dbbqb.com; a tap previews one with
	 * download and copy-link buttons (MultiCallbackHandler kind 3).
	 */
	public static class StickerSearchActivity extends BaseActivity<ActivityStickerSearchBinding> {

		/**
		 * Backs the adapter. search changes this list in place because the adapter was built over
		 * this same list and is only told to redraw.
		 */
		private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

		@Override
		public void initActivity(Bundle savedInstanceState) {
			setSupportActionBar(binding.toolbar);
			binding.ctl.setTitle("表情包搜索");
			binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
			binding.textInputLayout.setEndIconOnClickListener(new ToolClickListener(14, this));
			binding.search.setOnClickListener(new ButtonClickListener(14, this));
			BaseAdapter adapter = new StickerAdapter(listmap);
			adapter.setOnItemClickListener(new MultiCallbackHandler(3, this));
			binding.rv.setAdapter(adapter);
		}

		private void search() {
			String keyword = String.valueOf(binding.textInputEditText.getText()).trim();
			// The keyword is trimmed before the check, so a keyword of only spaces is rejected.
			if (TextUtils.isEmpty(keyword)) {
				binding.textInputLayout.setError("输入不能为空");
				return;
			}
			binding.textInputLayout.setErrorEnabled(false);
			// ListCallback is given the context and hands the parsed rows to onRows; an empty
			// result clears the grid.
			new ListCallback(context) {
				@Override
				void onRows(ArrayList<HashMap<String, Object>> rows) {
					// Each search replaces the previous rows rather than appending to them.
					listmap.clear();
					listmap.addAll(rows);
					binding.rv.getAdapter().notifyDataSetChanged();
				}
			}.get("https://data.example/web/stickers?keyword=" + Uri.encode(keyword));
		}

		/**
		 * handleClick and handleSearch both run the same search and differ only in their second
		 * argument.
		 */
		public static void handleClick(StickerSearchActivity activity, View view) {
			activity.search();
		}

		public static void handleSearch(StickerSearchActivity activity, SearchLayout layout) {
			activity.search();
		}
	}
}
