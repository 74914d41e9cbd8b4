/*
 * Builds the home screen: greeting text, configured titles, a notice line, a grid of shortcut
 * views, a banner of remote items and a dialog that sends a typed link to SniffingActivity.
 * onInitView fills the views and attaches listener objects, each built from this fragment and an
 * int code. onShow and lazyLoad play the same entrance animation and fetch JSON in the background;
 * parsed results are handed to the UI thread or to the banner. The private actions are reached
 * through the public static methods at the bottom, which take the fragment as a parameter so code
 * outside the class can call them.
 */
package com.nornenia.app.fragment;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import util.DialogHelper;
import util.Callback;
import model.BannerItem;
import app.dialog.DialogActionListener;
import homeaction.ActionClickDispatcher;
import homeclick.DialogShowListener;
import homeclick.FragmentClickListener;
import homeclick.FragmentTabClickListener;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import urlutil.UrlUtil;

import com.nornenia.app.R;
import com.nornenia.app.activity.AvatarActivity;
import com.nornenia.app.activity.ButtonClickListener;
import com.nornenia.app.activity.ActivityClickListener2;
import com.nornenia.app.activity.ActivityClickListener3;
import com.nornenia.app.activity.ActivityClickListener5;
import com.nornenia.app.activity.ClickDispatcher;
import com.nornenia.app.activity.EditDialogClickListener;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.GameBrowserActivity;
import com.nornenia.app.activity.GameSearchActivity;
import com.nornenia.app.activity.HistoryActivity;
import com.nornenia.app.activity.HomeMenuClickListener;
import com.nornenia.app.activity.HotSearchActivity;
import com.nornenia.app.activity.MusicKwActivity;
import com.nornenia.app.activity.NavigationClickListener;
import com.nornenia.app.activity.NewsActivity;
import com.nornenia.app.activity.PlacardActivity;
import com.nornenia.app.activity.PostRunnable;
import com.nornenia.app.activity.SearchActivity;
import com.nornenia.app.activity.SearchToolActivity;
import com.nornenia.app.activity.ShortVideoActivity;
import com.nornenia.app.activity.SniffingActivity;
import com.nornenia.app.activity.ToolClickListener;
import com.nornenia.app.activity.ToolsClickListener;
import com.nornenia.app.activity.VipVideoParseActivity;
import com.nornenia.app.activity.ViewClickDispatcher;
import com.nornenia.app.activity.ViewClickListener;
import com.nornenia.app.activity.WallpaperOneActivity;
import com.nornenia.app.adapter.BannerAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.databinding.FragmentHomeBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/*
 * 主页面
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Rows of the latest banner response; starts empty and is replaced in full, not appended to,
     * each time the lazyLoad POST request succeeds.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Runs on each show: animates the root in, then requests a JSON object and hands it to
     * PostRunnable with code 4 on the UI thread.
     */
    @Override
    public void onShow() {
        // The two animators start together, so over 1000 ms the root slides from 120 px below its
        // place to 0 while its alpha goes from 0 to 1.
        ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 120f, 0f).setDuration(1000).start();
        ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f).setDuration(1000).start();
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://v1.hitokoto.cn/";
        builder.build().enqueue(new Callback(1) {
            @Override
            public final void onSuccess(Object o) {
                String data = (String) o;
                try {
                    Gson parser = new Gson();
                    // The anonymous TypeToken subclass keeps the generic map type so the parser
                    // can build it.
                    HashMap<String, Object> ggb = (HashMap<String, Object>) parser.fromJson(data, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // The parsed map goes to the UI thread, where views may be changed.
                    context.runOnUiThread(new PostRunnable(HomeFragment.this, ggb, 4));
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are dropped with no retry and no message, and a JSON parse error
            // only prints its stack trace.
            @Override
            public final void onFailure(Exception e) {

            }
        });
    }

    /**
     * Sets the titles from FirstActivity.config, replaces the main title with a greeting for the
     * current hour, and attaches one click listener per shortcut view.
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeBinding binding, FragmentActivity activity) {
        binding.iconCard.setOnClickListener(new FragmentClickListener(this, 0));
        //打开搜索
        binding.search.setOnClickListener(new ButtonClickListener(20, this));
        // The config keys are the screen-one title and subtitle; the subtitle is shown with the
        // same helper.
        androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面一标题", binding.title);
        androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面一副标题", binding.subtitle);
        // String.valueOf turns a missing config key into the text "null" rather than throwing.
        binding.gdtz.setContent(String.valueOf(FirstActivity.config.get("首页滚动公告")));
        //获取当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H");
        String hourText = simpleDateFormat.format(new Date());
        int hour = Integer.parseInt(hourText);

        // The first range that contains the hour wins, so shared bounds go to the earlier branch:
        // at hour 9 the 6–9 branch sets the early-morning greeting and the 9–11 branch is never
        // reached; at hour 13 the noon greeting is shown.
        if (hour >= 0 && hour <= 5) {
            binding.title.setText("Hi 深夜啦！");
        } else if (hour >= 6 && hour <= 9) {
            binding.title.setText("Hi 早上好！");
        } else if (hour >= 9 && hour <= 11) {
            binding.title.setText("Hi 上午好！");
        } else if (hour >= 11 && hour <= 13) {
            binding.title.setText("Hi 中午好！");
        } else if (hour >= 13 && hour <= 18) {
            binding.title.setText("Hi 下午好！");
        } else if (hour >= 18 && hour <= 19) {
            binding.title.setText("Hi 傍晚好！");
        } else if (hour >= 19 && hour <= 24) {
            binding.title.setText("Hi 晚上好！");
        }
        // Each listener holds this fragment plus a code, and the listener class decides what a
        // click does.
        binding.qinqi.setOnClickListener(new ActivityClickListener5(18, this));
        binding.yinyue.setOnClickListener(new HomeMenuClickListener(14, this));
        binding.youxi.setOnClickListener(new ToolsClickListener(16, this));
        //打开VIP视频
        binding.vip.setOnClickListener(new ViewClickDispatcher(10, this));
        binding.tuji.setOnClickListener(new ActivityClickListener3(17, this));
        binding.txxz.setOnClickListener(new NavigationClickListener(14, this));
        binding.wall.setOnClickListener(new FragmentClickListener(this, 1));
        binding.bqb.setOnClickListener(new FragmentTabClickListener(this, 1));
        //短视播放
        binding.dsp.setOnClickListener(new FragmentTabClickListener(this, 0));
        binding.zb.setOnClickListener(new ActivityClickListener2(10, this));
        binding.aaa.setOnClickListener(new ActionClickDispatcher(15,this));
        binding.bbb.setOnClickListener(new ViewClickListener(18, this));
        binding.ccc.setOnClickListener(new ClickDispatcher(10, this));
        binding.ddd.setOnClickListener(new ToolClickListener(21,this));
    }

    @Override
    public void onHidden() {
    }

    /**
     * Plays the same entrance animation as onShow. The requests are sent only while DialogHelper
     * reports not ready; otherwise only the animation runs.
     */
    @Override
    public void lazyLoad() {
        ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 120f, 0f).setDuration(1000).start();
        ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f).setDuration(1000).start();
        if (!DialogHelper.isLoading()) {
            try {
                HttpRequestBuilder builder = new HttpRequestBuilder();
                builder.url = "https://v1.hitokoto.cn/";
                builder.build().enqueue(new Callback(1) {
                    @Override
                    public final void onSuccess(Object o) {
                        String data = (String) o;
                        try {
                            Gson parser = new Gson();
                            HashMap<String, Object> ggb = (HashMap<String, Object>) parser.fromJson(data, new TypeToken<HashMap<String, Object>>() {}.getType());
                            // As in onShow, the parsed map is passed to the UI thread.
                            context.runOnUiThread(new PostRunnable(HomeFragment.this, ggb, 4));
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(Exception e) {

                    }
                });
                HttpRequestBuilder request = new HttpRequestBuilder();
                // The base address comes from UrlUtil.transform and the API path is appended to
                // it; the request is sent as POST.
                request.url = UrlUtil.transform("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("api/frie.php");
                request.post().enqueue(new Callback(1) {
                    @Override
                    public final void onSuccess(Object o) {
                        String data = (String) o;
                        try {
                            Gson parser = new Gson();
                            HashMap<String, Object> ggb = (HashMap<String, Object>) parser.fromJson(data, new TypeToken<HashMap<String, Object>>() {}.getType());
                            // The "list" value is serialized back to JSON and parsed again so it
                            // comes out typed as a list of string-keyed maps rather than as Gson's
                            // untyped object.
                            listmap = (ArrayList<HashMap<String, Object>>) parser.fromJson(parser.toJson(ggb.get("list")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                            ArrayList<BannerItem> list = new ArrayList<>();
                            // Each row's icon, id and name become the item's image URL, link and
                            // title; String.valueOf makes an absent key the text "null". An empty
                            // list leaves the banner untouched.
                            for (int i = 0; i < listmap.size(); i++) {
                                BannerItem bannerItem = new BannerItem();
                                bannerItem.imageUrl = String.valueOf(listmap.get(i).get("icon"));
                                bannerItem.link = String.valueOf(listmap.get(i).get("id"));
                                bannerItem.title = String.valueOf(listmap.get(i).get("name"));
                                list.add(bannerItem);
                                // The banner is tied to this fragment's lifecycle and given the
                                // items collected so far.
                                binding.banner.setAdapter(new BannerAdapter())
                                        .setLifecycleRegistry(getLifecycle())
                                        .create(list);
                            }
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(Exception e) {

                    }
                });
            } catch (UnsupportedEncodingException e) {
                // An UnsupportedEncodingException raised while building either request is rethrown
                // unchecked and is not handled here.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Shows a dialog asking for a web link. The buttons get null listeners here and are wired only
     * once the dialog is shown, so their clicks no longer dismiss it automatically and an empty
     * entry can keep it open.
     */
    private void showResourceInputDialog(View view) {
        DialogEditBinding dialogEditBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle("资源嗅探")
                .setMessage("嗅探网页中的图片、视频、音频资源")
                .setView(dialogEditBinding.getRoot())
                .setPositiveButton("确定", null)
                .setNeutralButton("取消", null)
                .create();

        // AlertDialog.getButton returns null until the dialog is shown, which is why button wiring
        // waits for the show listener.
        alertDialog.setOnShowListener(new DialogShowListener(alertDialog, dialogEditBinding, this));
        // show must come before the window attributes are read and changed below, so the dialog
        // has a live window.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is divided before it is multiplied, so it rounds down to a multiple of 9: 1080
        // px gives 108 × 9 = 972, and 1085 px also gives 972.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        androidx.appcompat.widget.DialogWindows.apply(alertDialog, attributes, R.style.EditTextInputLayout);
        // The hint is set on the text input layout after the dialog has been styled.
        dialogEditBinding.textInputLayout.setHint("输入网站链接");
    }

    /**
     * 打开搜索
     */
    private void startSearch(View view) {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
    }
    /**
     * 搜索工具
     */
    private void startSearchTool(View view) {
        Intent intent = new Intent(context, SearchToolActivity.class);
        startActivity(intent);
    }
    /**
     * 头像魔盒
     */
    private void startAvatar(View view) {
        Intent intent = new Intent(context, AvatarActivity.class);
        startActivity(intent);
    }
    /**
     * 壁纸魔盒
     */
    private void startWallpaper(View view) {
        Intent intent = new Intent(context, WallpaperOneActivity.class);
        startActivity(intent);
    }
    /**
     * 表情搜索
     */
    private void startStickerSearch(View view) {
        Intent intent = new Intent(context, SniffingActivity.StickerSearchActivity.class);
        startActivity(intent);
    }
    /**
     * 短视播放
     */
    private void startShortVideo(View view) {
        Intent intent = new Intent(context, ShortVideoActivity.class);
        startActivity(intent);
    }
    /**
     * 打开热点
     */
    private void startNews(View view) {
        Intent intent = new Intent(context, NewsActivity.class);
        startActivity(intent);
    }
    /**
     * 打开热搜
     */
    private void startHotSearch(View view) {
        Intent intent = new Intent(context, HotSearchActivity.class);
        startActivity(intent);
    }
    /**
     * 打开VIP视频
     */
    private void startVipVideoParse(View view) {
        Intent intent = new Intent(context, VipVideoParseActivity.class);
        startActivity(intent);
    }
    /**
     * 打开公告
     */
    private void startPlacard(View view) {
        Intent intent = new Intent(context, PlacardActivity.class);
        startActivity(intent);
    }
    /**
     * 打开浏览历史
     */
    private void startHistory(View view) {
        Intent intent = new Intent(context, HistoryActivity.class);
        startActivity(intent);
    }
    /**
     * 在浏览器中打开网站
     */
    private void openAiGame(View view) {
        // GameBrowserActivity reads the page to load from the extra keyed "网址".
        Intent intent = new Intent();
        intent.putExtra("网址", "https://ai.bleai.cn");
        intent.setClass(context, GameBrowserActivity.class);
        startActivity(intent);
    }
    /**
     * 打开音乐平台
     */
    private void startMusicKw(View view) {
        Intent intent = new Intent(context, MusicKwActivity.class);
        startActivity(intent);
    }
    /**
     * 打开游戏搜索
     */
    private void startGameSearch(View view) {
        Intent intent = new Intent(context, GameSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Validates the dialog field: empty or null text shows a toast and leaves the dialog open;
     * otherwise the dialog closes and SniffingActivity starts with the text under the "网址" extra.
     */
    private void submitEdit(DialogEditBinding dialogEditBinding, AlertDialog alertDialog, View view) {
        if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
            ToastUtils.makeText(context, "输入不能为空").show();
        } else {
            alertDialog.dismiss();
            // The input is passed as String.valueOf of the editable, so any spaces the user typed
            // are kept.
            context.startActivity(new Intent(context, SniffingActivity.class).putExtra("网址", String.valueOf(dialogEditBinding.textInputEditText.getText())));
        }
    }

    /**
     * Closes the given dialog; the view parameter only matches the click-callback shape.
     */
    private static void dismiss(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Called after the dialog is shown: the positive button gets the validating listener, and the
     * neutral button gets a listener that closes the dialog.
     */
    private void setupButtons(AlertDialog alertDialog, DialogEditBinding dialogEditBinding, DialogInterface dialogInterface) {
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        positiveButton.setOnClickListener(new EditDialogClickListener(alertDialog, dialogEditBinding, this));
        // 取消按钮点击事件
        cancelButton.setOnClickListener(new DialogActionListener(alertDialog,2));
    }
    /**
     * 在浏览器中打开网站
     */
    private void openFreeok(View view) {
        Intent intent = new Intent();
        intent.putExtra("网址", "https://www.freeok.pro/");
        intent.setClass(context, GameBrowserActivity.class);
        startActivity(intent);
    }

    /**
     * These public static bridges let code outside the class run the private actions of a given
     * fragment instance, so a new action needs both a private method and a bridge here.
     */
    public static void dismissDialog(AlertDialog alertDialog, View view) {
        dismiss(alertDialog, view);
    }
    public static void openHotSearch(HomeFragment instance, View view) {
        instance.startHotSearch(view);
    }
    public static void openHistory(HomeFragment instance, View view) {
        instance.startHistory(view);
    }
    public static void openSearchTool(HomeFragment instance, View view) {
        instance.startSearchTool(view);
    }
    public static void openNews(HomeFragment instance, View view) {
        instance.startNews(view);
    }
    public static void openAiGameBrowser(HomeFragment instance, View view) {
        instance.openAiGame(view);
    }
    public static void openVipVideoParse(HomeFragment instance, View view) {
        instance.startVipVideoParse(view);
    }
    public static void openFreeokBrowser(HomeFragment instance, View view) {
        instance.openFreeok(view);
    }
    public static void openAvatar(HomeFragment instance, View view) {
        instance.startAvatar(view);
    }
    public static void openStickerSearch(HomeFragment instance, View view) {
        instance.startStickerSearch(view);
    }
    public static void openShortVideo(HomeFragment instance, View view) {
        instance.startShortVideo(view);
    }
    public static void openGameSearch(HomeFragment instance, View view) {
        instance.startGameSearch(view);
    }
    public static void showResourceDialog(HomeFragment instance, View view) {
        instance.showResourceInputDialog(view);
    }
    public static void openMusicKw(HomeFragment instance, View view) {
        instance.startMusicKw(view);
    }
    public static void openWallpaper(HomeFragment instance, View view) {
        instance.startWallpaper(view);
    }
    public static void openSearch(HomeFragment instance, View view) {
        instance.startSearch(view);
    }
    public static void openPlacard(HomeFragment instance, View view) {
        instance.startPlacard(view);
    }
    public static void setupDialogButtons(HomeFragment instance, AlertDialog alertDialog, DialogEditBinding binding, DialogInterface dialogInterface) {
        instance.setupButtons(alertDialog, binding, dialogInterface);
    }
    public static void submitEditInput(HomeFragment instance, DialogEditBinding binding, AlertDialog alertDialog, View view) {
        instance.submitEdit(binding, alertDialog, view);
    }
    /**
     * Opens the same avatar screen as openAvatar.
     */
    public static void onNavigationClick(HomeFragment instance, View view) {
        instance.startAvatar(view);
    }
    /**
     * Opens the same game search screen as openGameSearch.
     */
    public static void onToolsClick(HomeFragment instance, View view) {
        instance.startGameSearch(view);
    }
}
