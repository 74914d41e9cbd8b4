/*
 * Runs the home tools page. On init it gives each background view a two-colour gradient and
 * attaches one click listener per entry, each built with this fragment. Public static methods
 * forward, through two layers, to the private handlers. Most handlers start an activity, and two
 * of them are gated on a stored membership flag; others open a link-sniffing dialog or fetch a
 * horoscope list into a picker. onShow and lazyLoad both slide and fade in the root view, and
 * lazyLoad also scrapes the stored horoscope page into the header card, while the static Download
 * builds a save dialog that reports through DownloadCallback.
 */
package com.nornenia.app.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import click.ViewClickRouter;
import common.FileUtils;
import util.Callback;
import util.DialogHelper;
import app.dialog.DialogShowListener;
import download.Downloader;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import listener.HoroscopeItemClickListener;
import toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.activity.AvatarActivity;
import com.nornenia.app.activity.BrowserHideActivity;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.GameSearchActivity;
import com.nornenia.app.activity.MusicKwActivity;
import com.nornenia.app.activity.ShortVideoActivity;
import com.nornenia.app.activity.SniffingActivity;
import com.nornenia.app.activity.ToolsActivity;
import com.nornenia.app.activity.VideoWallpaperOneActivity;
import com.nornenia.app.activity.VipActivity;
import com.nornenia.app.activity.VipVideoParseActivity;
import com.nornenia.app.activity.WallpaperOneActivity;
import com.nornenia.app.activity.WebActivity;
import com.nornenia.app.activity.disk.DiskSearchActivity;
import com.nornenia.app.activity.movie.MovieActivity;
import com.nornenia.app.activity.EndIconListener;
import com.nornenia.app.activity.ViewClickDispatcher;
import com.nornenia.app.activity.HomeMenuClickListener;
import com.nornenia.app.activity.DialogDismissListener2;
import com.nornenia.app.activity.DialogClickListener2;
import com.nornenia.app.activity.NavigationClickListener;
import com.nornenia.app.activity.ToolsClickListener;
import com.nornenia.app.activity.ButtonClickListener;
import com.nornenia.app.activity.ActivityClickListener2;
import com.nornenia.app.activity.ActivityClickListener3;
import com.nornenia.app.activity.ClickDispatcher;
import com.nornenia.app.activity.ToolClickListener;
import com.nornenia.app.activity.DialogClickListener6;
import com.nornenia.app.activity.ActivityClickListener4;
import com.nornenia.app.activity.ActivityClickListener5;
import com.nornenia.app.activity.ViewClickListener;
import com.nornenia.app.adapter.AppAdapter;
import com.nornenia.app.adapter.HoroscopeAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.databinding.DialogHoroscopeSwitchBinding;
import com.nornenia.app.databinding.DialogSaveFileBinding;
import com.nornenia.app.databinding.FragmentHomeToolsBinding;
import com.nornenia.app.widget.KWebView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The binding and context fields used throughout are inherited from BaseFragment, not declared
 * here.
 */
public class HomeToolsFragment extends BaseFragment<FragmentHomeToolsBinding> {

    private KWebView webView;

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AppAdapter appAdapter;
    private String title;


    /**
     * Fetches url asynchronously and, on success, cuts four fragments out of the returned HTML
     * with DialogHelper.between, each the text between a start and an end marker, to fill the
     * header image, title, subtitle and description. Any exception ends the updates silently and
     * keeps the views already set, including requireContext() throwing if the fragment has
     * detached before the response arrives; onError does nothing, so a failed fetch keeps the
     * previous content.
     */
    public final void horoscope(String url) {
        HttpRequestBuilder request = new HttpRequestBuilder();
        request.url = url;
        request.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                try {
                    //使用Transition动画
                    Transition autoTransition = new ChangeBounds();
                    // The transition is begun before any view changes so that the size changes
                    // caused by the new image and texts animate.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), autoTransition);
                    // The scraped src value is treated as a path on the site's host and appended
                    // to it.
                    Glide.with(requireContext())
                            .load("https://m.xzw.com" + DialogHelper.between(result, "<em><img src=\"", "\""))
                            .dontAnimate()
                            .centerCrop()
                            .priority(Priority.IMMEDIATE)//立即加载
                            .into(binding.horoscopeImage);
                    binding.horoscopeTitle.setText(DialogHelper.between(result, "</em><h2>", "<i></i></h2>"));
                    binding.horoscopeText.setText(DialogHelper.between(result, "<h3><i></i>", "<i></i></h3>"));
                    // The description comes from the page's meta description tag, while the title
                    // and subtitle come from the h2 and h3 headings.
                    binding.horoscopeContent.setText(DialogHelper.between(result, "<meta name=\"description\" content=\"", "\""));
                } catch (Exception e) {
                    return;
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }


    /**
     * Shows a save dialog prefilled with fileName and, on confirm, downloads url into the folder
     * filename under FileUtils.getRootPath() using the name typed in the field. The two parameters
     * differ only in case: filename is the folder and fileName is the suggested file name. title
     * and message become the dialog's own title and message.
     */
    public static void Download(Context context, String title, String message, String url, String filename, String fileName) {
        DialogSaveFileBinding saveBinding = DialogSaveFileBinding.inflate(LayoutInflater.from(context));
        final AlertDialog save = new MaterialAlertDialogBuilder(context).create();//普通弹窗
        save.setTitle(title);
        save.setMessage(message);
        save.setView(saveBinding.getRoot());
        save.show();
        // The window is resized after show(). The width is nine tenths of the screen with the
        // division done first, e.g. 1080 px gives 108 × 9 = 972, and 1085 px also gives 972
        // because the remainder is dropped.
        WindowManager.LayoutParams layoutParams = save.getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        // Applies the resized attributes along with the same value that fetchHoroscopeList passes
        // to setWindowAnimations.
        androidx.appcompat.widget.DialogWindows.apply(save, layoutParams, 2131886374);
        saveBinding.textInputEditText.setText(fileName);
        saveBinding.textInputEditText.addTextChangedListener(new ErrorResetWatcher(saveBinding));
        saveBinding.button1.setOnClickListener(new DialogDismissListener2(save, 3));
        saveBinding.button2.setOnClickListener(v->{
            // An empty name marks the input layout with an error and keeps the dialog open;
            // ErrorResetWatcher clears that error on the next edit.
            if (TextUtils.isEmpty(saveBinding.textInputEditText.getText())) {
                saveBinding.textInputLayout.setError("请输入文件名称");
                saveBinding.textInputLayout.setErrorEnabled(true);
                return;
            }
            saveBinding.button2.setText("请稍等");
            saveBinding.jdt.setVisibility(View.VISIBLE);
            // The folder is created only when missing, so an existing folder is reused as is.
            if (!FileUtils.isExistFile(FileUtils.getRootPath().concat(filename))) {
                FileUtils.makeDir(FileUtils.getRootPath().concat(filename));
            }
            // This Uri names the target folder, not the file; the file name goes to Downloader as
            // a separate argument.
            Uri uri = Uri.fromFile(new File(FileUtils.getRootPath().concat(filename)));
            String name = String.valueOf(saveBinding.textInputEditText.getText());
            // DownloadCallback gets the folder name, not the typed name, and reads the name field
            // itself when the download reaches 100 percent.
            new Downloader(url, uri, 30, name, false).start(new DownloadCallback(saveBinding, context, filename, save));
        });
    }

    /**
     * Sets the header texts from FirstActivity.config, gives each background view its start and
     * end gradient colours, then attaches one listener per entry.
     */
    private void initView(FragmentHomeToolsBinding binding) {
        AppCompatTextView title = binding.title;
        androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面四标题", title);
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get("界面四副标题")));
        // Each requireContext() result is discarded. The call only throws IllegalStateException,
        // before the gradient is applied, if the fragment is not attached.
        requireContext(); DialogHelper.setGradient(binding.toolsBack, "#94716B", "#B79891");
        requireContext(); DialogHelper.setGradient(binding.musicBack, "#FF6E66", "#FFAD85");
        requireContext(); DialogHelper.setGradient(binding.headBack, "#0072FF", "#00C6FF");
        requireContext(); DialogHelper.setGradient(binding.horoscopeBack, "#292E49", "#536976");
        requireContext(); DialogHelper.setGradient(binding.gameBack, "#4A43AA", "#7368B5");
        requireContext(); DialogHelper.setGradient(binding.wallBack, "#76B852", "#8DC26F");
        requireContext(); DialogHelper.setGradient(binding.videoBack, "#D38312", "#A83297");
        requireContext(); DialogHelper.setGradient(binding.wykjBack, "#00467F", "#1488CC");
        requireContext(); DialogHelper.setGradient(binding.wyypBack, "#2193B0", "#6DD5ED");
        requireContext(); DialogHelper.setGradient(binding.zyjBack, "#02AAB0", "#00CDAC");
        requireContext(); DialogHelper.setGradient(binding.mnxzBack, "#61045F", "#AA076B");
        requireContext(); DialogHelper.setGradient(binding.ysdqBack, "#136A8A", "#267871");
        requireContext(); DialogHelper.setGradient(binding.ysssBack, "#61045F", "#AA076B");
        requireContext(); DialogHelper.setGradient(binding.zyxtBack, "#136A8A", "#267871");
        // Every listener receives this fragment, which is what the public static methods below
        // take as their first argument.
        binding.horoscope.setOnClickListener(new ClickDispatcher(12, this));
        binding.tools.setOnClickListener(new ToolsClickListener(18, this));
        binding.music.setOnClickListener(new ViewClickDispatcher(12, this));
        binding.ysss.setOnClickListener(new ActivityClickListener3(19, this));
        binding.zyxt.setOnClickListener(new NavigationClickListener(17, this));
        binding.head.setOnClickListener(new EndIconListener(14, this));
        binding.game.setOnClickListener(new ActivityClickListener4(20, this));
        binding.wall.setOnClickListener(new ActivityClickListener2(12, this));
        binding.video.setOnClickListener(new ViewClickRouter(17, this));
        binding.wykj.setOnClickListener(new ViewClickListener(20, this));
        binding.wyyp.setOnClickListener(new ToolClickListener(23, this));
        binding.ysdq.setOnClickListener(new ButtonClickListener(22, this));
        binding.zyj.setOnClickListener(new ActivityClickListener5(20, this));
        binding.mnxz.setOnClickListener(new HomeMenuClickListener(16, this));
    }

    /**
     * v is not used; only the dialog is touched. This is the target of dispatchCloseSaveDialog and
     * dismissSaveDialog.
     */
    private static void closeSaveDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds the resource-sniffing dialog around an edit layout. The show listener is registered
     * before show() so it fires on this showing. The button handlers must be attached after
     * showing, because AlertDialog.getButton returns null until the dialog is shown.
     */
    private void openSniffDialog(View v) {
        final DialogEditBinding sniffBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
        final AlertDialog show = new MaterialAlertDialogBuilder(context)
                .setTitle("资源嗅探")
                .setMessage("嗅探网页中的图片、视频、音频资源")
                .setView(sniffBinding.getRoot())
                .setPositiveButton("确定", null)
                .setNeutralButton("取消", null)
                .create();
        show.setOnShowListener(new DialogShowListener(show, sniffBinding, this));
        show.show();
        WindowManager.LayoutParams layoutParams = show.getWindow().getAttributes();
        // Uses the same nine-tenths width as Download. The hint is set on the inflated layout
        // after showing.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        androidx.appcompat.widget.DialogWindows.apply(show, layoutParams, 2131886374);
        sniffBinding.textInputLayout.setHint("输入网站链接");
    }

    private void launchTools(View v) {
        startActivity(new Intent(context, ToolsActivity.class));
    }

    private void launchWallpaperOne(View v) {
        startActivity(new Intent(context, WallpaperOneActivity.class));
    }

    private void launchShortVideo(View v) {
        startActivity(new Intent(context, ShortVideoActivity.class));
    }

    private void launchVipVideoParse(View v) {
        // Membership is the string stored under user in the sp preferences. Only the exact value
        // true opens the parser. A missing entry, which gives the default empty string, or any
        // other value opens VipActivity instead and also shows a toast asking the user to become a
        // member.
        String vip = context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("user", "");
        Intent intent = vip.equals("true") ? new Intent(context, VipVideoParseActivity.class) :
                new Intent(context, VipActivity.class);
        startActivity(intent);
        if (!vip.equals("true")) {
            ToastUtils.makeText(context, "请开通会员后使用").show();
        }
    }

    private void launchWeb(View v) {
        startActivity(new Intent(context, WebActivity.class));
    }

    private void launchDiskSearch(View v) {
        // Uses the same membership gate as launchVipVideoParse, here guarding disk search.
        String vip = context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("user", "");
        Intent intent = vip.equals("true") ? new Intent(context, DiskSearchActivity.class)
                : new Intent(context, VipActivity.class);
        startActivity(intent);
        if (!vip.equals("true")) {
            ToastUtils.makeText(context, "请开通会员后使用").show();
        }
    }

    private void launchBrowserHide(View v) {
        // Builds the intent from the clicked view's context rather than the fragment's context
        // field. The address goes under the same extra key that sniffFromInput uses.
        Intent intent = new Intent(v.getContext(), BrowserHideActivity.class);
        intent.putExtra("网址", "http://api.example/zyj/sc.php");
        startActivity(intent);
    }

    private void launchVideoWallpaper(View v) {
        startActivity(new Intent(context, VideoWallpaperOneActivity.class));
    }

    private void launchMusicKw(View v) {
        startActivity(new Intent(context, MusicKwActivity.class));
    }

    private void launchMovie(View v) {
        startActivity(new Intent(context, MovieActivity.class));
    }

    /**
     * Empty input shows a toast and returns without dismissing, so the user can correct it.
     * Otherwise the dialog closes first and SniffingActivity starts with the typed text as its
     * address extra, launched through context rather than through the fragment.
     */
    private void sniffFromInput(DialogEditBinding editBinding, AlertDialog dialog, View v) {
        if (TextUtils.isEmpty(editBinding.textInputEditText.getText())) {
            ToastUtils.makeText(context, "输入不能为空").show();
            return;
        }
        dialog.dismiss();
        context.startActivity(new Intent(context, SniffingActivity.class)
                .putExtra("网址", String.valueOf(editBinding.textInputEditText.getText())));
    }

    /**
     * Replaces the click handling of the positive and neutral buttons, which bypasses
     * AlertDialog's automatic dismiss, so the positive handler can keep the dialog open. The
     * dialog must already be shown or getButton returns null. dialogInterface is not used.
     */
    private void configureEditDialog(final AlertDialog dialog, final DialogEditBinding editBinding, DialogInterface dialogInterface) {
        final View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        positiveButton.setOnClickListener(new DialogClickListener2(dialog, editBinding, this));
        neutralButton.setOnClickListener(new DialogClickListener6(dialog, 5));
    }

    private void launchAvatar(View v) {
        Intent intent = new Intent(context, AvatarActivity.class);
        startActivity(intent);
    }

    private void launchGameSearch(View v) {
        Intent intent = new Intent(context, GameSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Only the binding is used; savedInstanceState and activity are ignored.
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeToolsBinding binding, FragmentActivity activity) {

        initView(binding);

    }
    private static void closeEditDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Shows the shared loading dialog, downloads a JSON list of horoscope entries and shows it in
     * a picker dialog. Each item click goes to a HoroscopeItemClickListener holding this fragment,
     * the dialog and the list.
     */
    private void fetchHoroscopeList(View v) {
        DialogHelper.showLoading(requireContext());
        HttpRequestBuilder request = new HttpRequestBuilder();
        request.url = "https://data.example/raw/master/xingzuo";
        request.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // The loading dialog is dismissed first in both onSuccess and onError, so neither
                // outcome leaves it on screen.
                DialogHelper.loadingDialog.dismiss();
                try {
                    // Only JsonParseException is caught, and it ends in a toast; the cast to a
                    // list of maps is unchecked, and other exceptions are not caught here.
                    ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) new Gson()
                            .fromJson(result, new HoroscopeListType().getType());

                    final DialogHoroscopeSwitchBinding switchBinding = DialogHoroscopeSwitchBinding.inflate(LayoutInflater.from(context));
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(switchBinding.getRoot()).create();
                    dialog.show();
                    // Unlike Download, this resizes the window by setting the attributes directly
                    // and sets the animation style in a separate call.
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                    dialog.getWindow().setAttributes(params);
                    dialog.getWindow().setWindowAnimations(2131886374);
                    HoroscopeAdapter horoscopeAdapter = new HoroscopeAdapter(requireContext(), list);
                    horoscopeAdapter.setmOnItemClickListener(new HoroscopeItemClickListener(HomeToolsFragment.this, dialog, list));
                    switchBinding.recyclerView.setAdapter(horoscopeAdapter);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    ToastUtils.makeText(context, "加载失败").show();
                    return;
                }
            }

            @Override
            public void onError(Exception e) {
                DialogHelper.loadingDialog.dismiss();
            }
        });
    }

    // Entry points called by the shared click listener classes
    public static void dispatchGameSearch(HomeToolsFragment fragment, View view) {
        // Each dispatch method forwards its arguments unchanged to the matching private method.
        fragment.launchGameSearch(view);
    }

    public static void dispatchVipVideoParse(HomeToolsFragment fragment, View view) {
        fragment.launchVipVideoParse(view);
    }

    public static void dispatchWallpaperOne(HomeToolsFragment fragment, View view) {
        fragment.launchWallpaperOne(view);
    }

    public static void dispatchCloseSaveDialog(AlertDialog dialog, View view) {
        closeSaveDialog(dialog, view);
    }

    public static void dispatchSniffDialog(HomeToolsFragment fragment, View view) {
        fragment.openSniffDialog(view);
    }

    public static void dispatchMusicKw(HomeToolsFragment fragment, View view) {
        fragment.launchMusicKw(view);
    }

    public static void dispatchSniffFromInput(HomeToolsFragment fragment, DialogEditBinding binding, AlertDialog dialog, View view) {
        fragment.sniffFromInput(binding, dialog, view);
    }

    public static void dispatchCloseEditDialog(AlertDialog dialog, View view) {
        closeEditDialog(dialog, view);
    }

    public static void dispatchHoroscopeList(HomeToolsFragment fragment, View view) {
        fragment.fetchHoroscopeList(view);
    }

    public static void dispatchDiskSearch(HomeToolsFragment fragment, View view) {
        fragment.launchDiskSearch(view);
    }

    public static void dispatchShortVideo(HomeToolsFragment fragment, View view) {
        fragment.launchShortVideo(view);
    }

    public static void dispatchMovie(HomeToolsFragment fragment, View view) {
        fragment.launchMovie(view);
    }

    public static void dispatchBrowserHide(HomeToolsFragment fragment, View view) {
        fragment.launchBrowserHide(view);
    }

    public static void dispatchConfigureEditDialog(HomeToolsFragment fragment, AlertDialog dialog, DialogEditBinding binding,
            DialogInterface dialogInterface) {
        fragment.configureEditDialog(dialog, binding, dialogInterface);
    }

    public static void dispatchTools(HomeToolsFragment fragment, View view) {
        fragment.launchTools(view);
    }

    public static void dispatchAvatar(HomeToolsFragment fragment, View view) {
        fragment.launchAvatar(view);
    }

    public static void dispatchWeb(HomeToolsFragment fragment, View view) {
        fragment.launchWeb(view);
    }

    public static void dispatchVideoWallpaper(HomeToolsFragment fragment, View view) {
        fragment.launchVideoWallpaper(view);
    }

    // The names the click listener classes call
    public static void openBrowserHide(HomeToolsFragment fragment, View view) {
        // Each of these forwards to a dispatch method, so a call such as openWeb runs openWeb,
        // then dispatchWeb, then launchWeb.
        dispatchBrowserHide(fragment, view);
    }

    public static void openWeb(HomeToolsFragment fragment, View view) {
        dispatchWeb(fragment, view);
    }

    public static void openMovie(HomeToolsFragment fragment, View view) {
        dispatchMovie(fragment, view);
    }

    public static void openVipVideoParse(HomeToolsFragment fragment, View view) {
        dispatchVipVideoParse(fragment, view);
    }

    public static void openWallpaperOne(HomeToolsFragment fragment, View view) {
        dispatchWallpaperOne(fragment, view);
    }

    public static void openDiskSearch(HomeToolsFragment fragment, View view) {
        dispatchDiskSearch(fragment, view);
    }

    public static void openAvatar(HomeToolsFragment fragment, View view) {
        dispatchAvatar(fragment, view);
    }

    public static void openVideoWallpaper(HomeToolsFragment fragment, View view) {
        dispatchVideoWallpaper(fragment, view);
    }

    public static void onNavigationClick(HomeToolsFragment fragment, View view) {
        // Despite the name, this opens the sniff dialog.
        dispatchSniffDialog(fragment, view);
    }

    public static void onToolClick(HomeToolsFragment fragment, View view) {
        // Despite the name, this opens game search.
        dispatchGameSearch(fragment, view);
    }

    public static void onToolsClick(HomeToolsFragment fragment, View view) {
        dispatchTools(fragment, view);
    }

    public static void setupEditDialogButtons(HomeToolsFragment fragment, AlertDialog dialog, DialogEditBinding binding,
            DialogInterface dialogInterface) {
        // This is the route to configureEditDialog, so it must run only after the dialog is shown.
        dispatchConfigureEditDialog(fragment, dialog, binding, dialogInterface);
    }

    public static void dismissSaveDialog(AlertDialog dialog, View view) {
        dispatchCloseSaveDialog(dialog, view);
    }

    public static void onEditDialogClick(AlertDialog dialog, View view) {
        // Two overloads share this name. With only a dialog it closes the edit dialog. With
        // fragment, binding and dialog it runs the sniff-input check.
        dispatchCloseEditDialog(dialog, view);
    }

    public static void onEditDialogClick(HomeToolsFragment fragment, DialogEditBinding binding, AlertDialog dialog, View view) {
        dispatchSniffFromInput(fragment, binding, dialog, view);
    }

    /**
     * Nothing is undone when hidden. The next onShow restarts its animators from their explicit
     * start values.
     */
    @Override
    public void onHidden() {

    }

    /**
     * Runs the same entrance as lazyLoad. Over 1000 ms the root moves from 120 px below its place
     * up to it while fading from transparent to opaque, with both animators started together.
     */
    @Override
    public void onShow() {
        ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 120f, 0f).setDuration(1000).start();
        ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f).setDuration(1000).start();

    }

    @Override
    public void lazyLoad() {

        ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 120f, 0f).setDuration(1000).start();
        ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f).setDuration(1000).start();
        // After the entrance, reads the saved horoscope page address from the sp preferences,
        // falling back to a built-in default page when none is stored, and loads it into the
        // header card.
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        String horoscope = sp.getString("horoscope", "https://m.xzw.com/fortune/capricorn/");
        horoscope(horoscope);
    }

}
