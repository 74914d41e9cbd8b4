/*
 * Loads the app's backend page into a WebView under the loading dialog, and lists related apps
 * from a second request. When the page starts a download, the WebView's listener brings the URL to
 * onDownloadStart, which opens a dialog whose buttons are wired only once it is shown. The
 * positive button hands the URL to whatever app handles ACTION_VIEW; the negative one copies it.
 * Each listener class reaches the private handlers through the static bridges at the end.
 */
package com.nornenia.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.adapter.App1Adapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityAppDetailsBinding;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import codec.Decoder;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import toast.ToastUtils;
import util.Callback;
import util.DialogHelper;

/**
 * An app of the home list ("appid" extra): the backend's page for it names the download link,
 * which the WebView opens (WebViewCallback); the download is then offered to save or copy. Related
 * apps are listed below the page.
 */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("应用详情");
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(1, this));
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Finishing any page, including later navigations, dismisses the loading dialog
                // shown below.
                dismissLoading();
            }
        });
        binding.webview.setDownloadListener(new DownloadStartListener(0, this));
        // Shown before either request; in this class only the WebView's page-finished and download
        // events dismiss it.
        DialogHelper.showLoading(context);
        try {
            HttpRequestBuilder request = new HttpRequestBuilder();
            // Decoder.decode returns the base address ending in a slash, so the relative path is
            // appended directly; the checked exception it declares is rethrown as an unchecked
            // one.
            request.url = Decoder.decode("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("api/app.php");
            // String.valueOf turns a missing appid extra into the text null instead of throwing.
            request.addParam("appid", String.valueOf(getIntent().getStringExtra("appid")));
            request.post().enqueue(new WebViewCallback(this));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // Related apps of this one (rows "list": "appid", "name", "img"), each opening its own
        // details.
        HttpRequestBuilder related = new HttpRequestBuilder();
        // Here the extra is concatenated directly, so a missing appid also puts the text null in
        // the query.
        related.url = "https://data.example/related?appid=" + getIntent().getStringExtra("appid");
        related.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                try {
                    Gson parser = new Gson();
                    // The reply is parsed into a map, then its list entry is serialized and parsed
                    // again, so Gson yields it as the declared list of row maps rather than a
                    // generic structure.
                    HashMap<String, Object> map = parser.fromJson((String) o, new LanMapTypeToken().getType());
                    App1Adapter adapter = new App1Adapter(parser.fromJson(parser.toJson(map.get("list")), new MapListHolder().getType()));
                    adapter.setOnItemClickListener(new ActivityAdapterCallbacks(0, AppDetailsActivity.this));
                    binding.rv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The isLoading guard makes a second dismissal, from onPageFinished and then onDownloadStart,
     * do nothing; the method can be static because it touches only DialogHelper's shared dialog.
     */
    private static void dismissLoading() {
        if (DialogHelper.isLoading()) {
            DialogHelper.loadingDialog.dismiss();
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /** Opens the "url" extra outside the app, as WebViewCallback does when the page fails. */
    private void openExternally(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(getIntent().getStringExtra("url")))));
    }

    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length) {
        // A download can start without a page finishing, so the loading dialog is dismissed here
        // too.
        dismissLoading();
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton("下载文件", null).setNegativeButton("复制链接", null).create();
        dialog.setTitle("下载文件");
        dialog.setMessage(url);
        // getButton returns null until the dialog is shown, so the buttons can only be wired from
        // the show listener.
        dialog.setOnShowListener(new DialogShowListener5(this, dialog, url, 0));
        dialog.show();
    }

    private void wireDialog(AlertDialog dialog, String url, DialogInterface di) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ItemActionClickListener(this, dialog, url, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ActivityDialogClickListener(this, dialog, url, 0));
    }

    private void download(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        try {
            // ACTION_VIEW on the download URL lets another app fetch the file; if no app can
            // handle it, the exception is only logged, and the dialog is already closed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyLink(AlertDialog dialog, String url, View v) {
        // The text is copied and confirmed before the dialog closes.
        DialogHelper.copyText(context, url);
        ToastUtils.makeText(context, "复制成功").show();
        dialog.dismiss();
    }

    /**
     * Static bridges: each listener class holds only the activity, plus the dialog and URL where
     * needed, and calls the private handlers through these.
     */
    public static void handleClick(AppDetailsActivity activity, View v) {
        activity.onNavigationClick(v);
    }

    public static void onUrlFilterClick(AppDetailsActivity activity, View v) {
        activity.openExternally(v);
    }

    /**
     * Forwards all five download arguments exactly as the WebView reported them.
     */
    public static void handleDownloadStart(AppDetailsActivity activity, String url, String userAgent, String contentDisposition, String mimeType, long length) {
        activity.onDownloadStart(url, userAgent, contentDisposition, mimeType, length);
    }

    public static void setupDialog(AppDetailsActivity activity, AlertDialog dialog, String url, DialogInterface di) {
        activity.wireDialog(dialog, url, di);
    }

    public static void onConfirmClick(AppDetailsActivity activity, AlertDialog dialog, String url, View v) {
        activity.download(dialog, url, v);
    }

    public static void onDialogButtonClick(AppDetailsActivity activity, AlertDialog dialog, String url, View v) {
        activity.copyLink(dialog, url, v);
    }
}
