/*
 * Lists user-installed apps. initActivity wires the adapter and starts a background thread;
 * loadApps reads and sorts the packages off the main thread and swaps them into apkList on the UI
 * thread. Taps and long presses come back through CallbackDispatcher kinds 0 and 1 and the static
 * bridges to showActions and showDetails. Extracting copies the installed APK on another thread
 * and posts its result toast back to the UI thread. apkList is only changed on the UI thread,
 * where the adapter reads it.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.adapter.ApkAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityApkBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import callback.ResponseData;
import common.FileUtils;
import toast.ToastUtils;
import common.AppInfo;
import util.DialogHelper;
import util.TaskResult;

/**
 * 软件管理: the installed (non-system) apps sorted by name. A tap offers 打开 / 应用详情 /
 * 提取安装包, a long press shows the app's package, version and path.
 */
public class ApkActivity extends BaseActivity<ActivityApkBinding> {
    /**
     * Shared with the adapter by reference; it is refilled in place with clear then addAll, never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private final ArrayList<AppInfo> apkList = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("软件管理");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener3(0, this));
        ApkAdapter adapter = new ApkAdapter(apkList);
        adapter.setOnItemClickListener(new CallbackDispatcher(0, this));
        adapter.setOnLongItemClickListener(new CallbackDispatcher(1, this));
        binding.rv.setAdapter(adapter);
        // Reading packages and loading icons can be slow, so this runs on a plain thread that
        // posts its result back when done.
        new Thread(this::loadApps).start();
    }

    /** Runs off the main thread: reads the installed apps, then shows them on the main thread. */
    private void loadApps() {
        PackageManager pm = getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            // Packages without applicationInfo are skipped before the flag test, which would
            // otherwise dereference null; the FLAG_SYSTEM test drops system apps, including
            // updated ones, since they keep that flag.
            if (pi.applicationInfo == null || (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo item = new AppInfo();
            item.appInfo = pi.applicationInfo;
            // Labels and icons are loaded here, off the main thread, so binding a row needs no
            // PackageManager calls.
            item.name = String.valueOf(pi.applicationInfo.loadLabel(pm));
            item.icon = pi.applicationInfo.loadIcon(pm);
            item.versionName = pi.versionName;
            apps.add(item);
        }
        // The list is sorted before it is handed over, so the UI thread only copies a finished
        // list.
        Collections.sort(apps, new SortComparator(0));
        runOnUiThread(() -> {
            // The list is built in the local apps and swapped in only here, so the adapter never
            // sees a half-filled list; the subtitle count is taken after the swap.
            apkList.clear();
            apkList.addAll(apps);
            binding.rv.getAdapter().notifyDataSetChanged();
            binding.ctl.setSubtitle("共 " + apkList.size() + " 个应用");
        });
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void showActions(AppInfo info) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(info.name)
                .setItems(new String[]{"打开", "应用详情", "提取安装包"}, (dialog, which) -> {
                    // which is the index into the three items: 0 launches the app, 1 opens its
                    // system details page, and anything else extracts it.
                    if (which == 0) {
                        Intent launch = getPackageManager().getLaunchIntentForPackage(info.appInfo.packageName);
                        // getLaunchIntentForPackage returns null for an app with no launcher
                        // activity; in that case the tap does nothing.
                        if (launch != null) {
                            startActivity(launch);
                        }
                    } else if (which == 1) {
                        // The settings action finds the app through a package: URI built from its
                        // package name.
                        startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.parse("package:" + info.appInfo.packageName)));
                    } else {
                        // Copying can take a while, so it runs on its own thread; extract posts
                        // its toasts back to the UI thread.
                        new Thread(() -> extract(info)).start();
                    }
                })
                .show();
    }

    /** Copies the app's installed APK to 手机储存/酷盒/安装包/. */
    private void extract(AppInfo info) {
        // The folder is the storage root plus a fixed subfolder; the success toast names the same
        // folder, so the two must change together.
        String dir = FileUtils.getRootPath() + "/酷盒/安装包/";
        FileUtils.makeDir(dir);
        // The file is named label_version.apk: an app labeled Notes at version 2.1 becomes
        // Notes_2.1.apk. A null versionName gives _null, and extracting the same version again
        // overwrites the file.
        File out = new File(dir, info.name + "_" + info.versionName + ".apk");
        try (InputStream in = new FileInputStream(info.appInfo.sourceDir);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at end of file.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            // This runs on the worker thread, and toasts must be shown on the UI thread, hence
            // runOnUiThread.
            runOnUiThread(() -> ToastUtils.makeText(context, "安装包保存路径：手机储存/酷盒/安装包/").show());
        } catch (IOException e) {
            e.printStackTrace();
            // Any read or write failure, including a missing source file or a folder that cannot
            // be written, ends in the failure toast; a partly written file stays where it is.
            runOnUiThread(() -> ToastUtils.makeText(context, "提取失败").show());
        }
    }

    /** The long press: the app's package, version and installed path. */
    public void showDetails(AppInfo info, int position) {
        // DialogHelper.showResult gets the label as its title and a three-line message.
        DialogHelper.showResult(context, info.name, "包名：" + info.appInfo.packageName
                + "\n版本：" + info.versionName + "\n路径：" + info.appInfo.sourceDir);
    }

    /**
     * Static bridges let the numbered listener classes, which hold only the activity, call its
     * private members.
     */
    public static void handleClick(ApkActivity activity, View v) {
        activity.onNavigationClick(v);
    }

    /**
     * All three item-click bridges open the same action dialog; which one is called depends only
     * on the listener class.
     */
    public static void onApkItemClick(ApkActivity activity, View v, AppInfo info, int position) {
        activity.showActions(info);
    }

    public static void onItemClick(ApkActivity activity, View v, AppInfo info, int position) {
        activity.showActions(info);
    }

    public static void onFileItemClick(ApkActivity activity, View v, AppInfo info, int position) {
        activity.showActions(info);
    }

    public static int compareApps(AppInfo left, AppInfo right) {
        // Orders labels with a Chinese-locale Collator rather than by UTF-16 code; a Collator is
        // fetched for every comparison.
        return Collator.getInstance(Locale.CHINA).compare(left.name, right.name);
    }

    /** Posted by TaskRunnable2 kind 0; nothing in the code makes a TaskResult, so it only redraws. */
    public static void applyResult(ApkActivity activity, TaskResult result) {
        activity.binding.rv.getAdapter().notifyDataSetChanged();
    }

    /** Posted by DeferredActionRunnable kind 0; nothing in the code makes its arguments. */
    public static void parseApkResult(ApkActivity activity, String text, ResponseData data) {
    }
}
