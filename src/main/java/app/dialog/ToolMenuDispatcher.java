/*
 * Turns a tapped tool-menu title into an action through the single static method dispatch, which
 * walks a long else-if chain of exact, case-sensitive String.equals tests and runs only the first
 * branch that matches. Most branches open a screen with Screens.start, or open BrowserActivity on
 * a page address with Screens.startWithExtra. Others build Material dialogs whose buttons and show
 * listeners do the real work, send a one-shot HTTP request and show the returned text, or gate a
 * tool behind a membership flag read from SharedPreferences. The fetch branches share
 * DialogHelper's static loading dialog and its isLoading() check, so at most one of them starts
 * while another is pending.
 */
package app.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.DialogWindows;
import androidx.concurrent.futures.Screens;

import com.nornenia.app.activity.AbbreviationActivity;
import com.nornenia.app.activity.ApkActivity;
import com.nornenia.app.activity.AtlasDouyinActivity;
import com.nornenia.app.activity.AtlasKuaishouActivity;
import com.nornenia.app.activity.AvatarActivity;
import com.nornenia.app.activity.Base64Activity;
import com.nornenia.app.activity.BrowserActivity;
import com.nornenia.app.activity.ClockActivity;
import com.nornenia.app.activity.CompassActivity;
import com.nornenia.app.activity.DateCalculatorActivity;
import com.nornenia.app.activity.DecibelActivity;
import com.nornenia.app.activity.DictionaryActivity;
import com.nornenia.app.activity.DrawActivity;
import com.nornenia.app.activity.ExtractAudioActivity;
import com.nornenia.app.activity.FontSizeActivity;
import com.nornenia.app.activity.GameSearchActivity;
import com.nornenia.app.activity.HistoryActivity;
import com.nornenia.app.activity.HotSearchActivity;
import com.nornenia.app.activity.IconSearchActivity;
import com.nornenia.app.activity.IptvActivity;
import com.nornenia.app.activity.LedActivity;
import com.nornenia.app.activity.LevelActivity;
import com.nornenia.app.activity.MetalDetectingActivity;
import com.nornenia.app.activity.MorseActivity;
import com.nornenia.app.activity.MusicActivity;
import com.nornenia.app.activity.MusicKwActivity;
import com.nornenia.app.activity.MusicSearchActivity;
import com.nornenia.app.activity.NewsActivity;
import com.nornenia.app.activity.PianoActivity;
import com.nornenia.app.activity.PictureBingActivity;
import com.nornenia.app.activity.PictureBlurActivity;
import com.nornenia.app.activity.PictureClarityActivity;
import com.nornenia.app.activity.PictureColorActivity;
import com.nornenia.app.activity.PictureColorMakeActivity;
import com.nornenia.app.activity.PictureCompressActivity;
import com.nornenia.app.activity.PictureGreyActivity;
import com.nornenia.app.activity.PictureHideActivity;
import com.nornenia.app.activity.PictureNineActivity;
import com.nornenia.app.activity.PictureSketchActivity;
import com.nornenia.app.activity.PictureTextActivity;
import com.nornenia.app.activity.PictureUrlActivity;
import com.nornenia.app.activity.PictureWaterActivity;
import com.nornenia.app.activity.PlacardActivity;
import com.nornenia.app.activity.ProtractorActivity;
import com.nornenia.app.activity.QRCodeActivity;
import com.nornenia.app.activity.QqPrivilegeActivity;
import com.nornenia.app.activity.RandomActivity;
import com.nornenia.app.activity.RandomArticleActivity;
import com.nornenia.app.activity.Rc4Activity;
import com.nornenia.app.activity.RubbishActivity;
import com.nornenia.app.activity.RulerActivity;
import com.nornenia.app.activity.ScreenActivity;
import com.nornenia.app.activity.ShortVideoActivity;
import com.nornenia.app.activity.ShortVideoWebActivity;
import com.nornenia.app.activity.SniffingActivity;
import com.nornenia.app.activity.SpecialActivity;
import com.nornenia.app.activity.StepActivity;
import com.nornenia.app.activity.TestActivity;
import com.nornenia.app.activity.TranslationActivity;
import com.nornenia.app.activity.Video2GifActivity;
import com.nornenia.app.activity.VideoActivity;
import com.nornenia.app.activity.VideoParseActivity;
import com.nornenia.app.activity.VideoWallpaperActivity;
import com.nornenia.app.activity.VideoWallpaperOneActivity;
import com.nornenia.app.activity.VipActivity;
import com.nornenia.app.activity.WallpaperOneActivity;
import com.nornenia.app.activity.WallpaperSearchActivity;
import com.nornenia.app.activity.WebCodeActivity;
import com.nornenia.app.activity.disk.DiskSearchActivity;
import com.nornenia.app.activity.movie.MovieActivity;
import com.nornenia.app.activity.DialogShowListener;
import com.nornenia.app.activity.MusicDialogShowListener;
import com.nornenia.app.activity.DialogShowListener2;
import com.nornenia.app.activity.PermissionDialogListener;
import com.nornenia.app.activity.RootDialogClickListener;
import com.nornenia.app.activity.RootDialogClickListener2;
import com.nornenia.app.databinding.DialogEditBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import toast.ToastUtils;
import util.DialogHelper;
import util.Callback;
import helper.GroupHelper;
import http.HttpRequestBuilder;
import client.HttpClientFactory;

// 工具菜单项的统一分发：根据菜单标题启动对应的工具页或对话框。
public final class ToolMenuDispatcher {

    /**
     * Compares menuTitle against each known title in order and stops at the first match, so if two
     * branches ever shared a title only the earlier one could run. The context is used both to
     * start activities and as the owner of every dialog, so it must be one that can host a dialog
     * window when a dialog branch is chosen. A null menuTitle throws NullPointerException on the
     * first equals call. A title with no branch, including one that differs only in case or
     * spacing, falls through the whole chain and nothing happens.
     */
    public static void dispatch(Context context, String menuTitle) {
        // Every later branch is reached only after all earlier comparisons fail, so the cost of a
        // lookup grows with the number of entries above the match.
        if (menuTitle.equals("模拟刘海屏")) {
            // Screens.start is given only the context and the target activity class, with no
            // extras; every plain screen entry below uses this same call.
            Screens.start(context, TestActivity.class);
        } else if (menuTitle.equals("爱盘搜")) {
            // startWithExtra hands BrowserActivity the page address under the extra key 网址, the
            // key used by every browser branch in this method; changing it here without changing
            // the reader would leave the browser screen without a page.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.aipanso.com");
        } else if (menuTitle.equals("APK.1安装器")) {
            // Only an explanatory result dialog is shown, with a multi-line message split by \n
            // line breaks; no installer screen is started from this entry.
            DialogHelper.showResult(context,"温馨提示","解决QQ/微信无法打开APK的问题\n\n使用方法：用其它应用打开>选择Apk.1安装器>安装");
        } else if (menuTitle.equals("随机数生成")) {
            Screens.start(context, RandomActivity.class);
        } else if (menuTitle.equals("搜索隐藏QQ")) {
            // The single-field edit layout is inflated through view binding, and the same binding
            // instance is captured by the text watcher and handed to the show listener, so both
            // act on one field and one layout.
            DialogEditBinding dialogBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            // Both buttons get null listeners, which still creates them and lets a tap dismiss the
            // dialog; any work done on confirm has to come from the show listener, which is handed
            // the dialog and the binding.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("确定", null)
                    .setNegativeButton("取消", null).create();
            dialog.setTitle("搜索隐藏QQ");
            dialog.setMessage("查找那些存在但无法搜索到的QQ号");
            // The content view has to be set before show(), because the alert controller installs
            // it when the dialog is first shown.
            dialog.setView(dialogBinding.getRoot());
            dialogBinding.textInputLayout.setHint("请输入QQ帐号");
            // TYPE_CLASS_NUMBER gives a digits-only field with no sign or decimal point, so the
            // text read from it is either empty or unsigned digits.
            dialogBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Only onTextChanged does anything; the other two callbacks exist because TextWatcher
            // requires all three.
            dialogBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Turning error display off on every keystroke removes an error shown on this
                    // layout as soon as the user edits, and collapses the space the error line
                    // took.
                    dialogBinding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // The show listener receives the context, the dialog and the binding; it is attached
            // before show() so it fires for this showing, when the dialog's buttons already exist.
            dialog.setOnShowListener(new MusicDialogShowListener(context, dialog, dialogBinding));
            dialog.show();
        } else if (menuTitle.equals("搜索隐藏Q群")) {
            DialogEditBinding dialogBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("确定", null)
                    .setNegativeButton("取消", null).create();
            // Same layout, input type and watcher as the account search above; the two dialogs
            // differ only in their texts and in which show listener handles confirmation.
            dialog.setTitle("搜索隐藏Q群");
            dialog.setMessage("查找那些存在但无法搜索到的QQ群");
            dialog.setView(dialogBinding.getRoot());
            dialogBinding.textInputLayout.setHint("请输入QQ群号码");
            dialogBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same error reset as the other edit dialogs, so an error placed on the layout
                    // disappears once the number is edited.
                    dialogBinding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // DialogShowListener2 takes the same three arguments in the same order as
            // MusicDialogShowListener, and like it must be set before show() or it would not run
            // for this showing.
            dialog.setOnShowListener(new DialogShowListener2(context, dialog, dialogBinding));
            dialog.show();
        } else if (menuTitle.equals("亲戚称呼计算")) {
            // 此项没有对应的操作
        } else if (menuTitle.equals("量角器")) {
            // Plain screen entries such as this one carry no state and no check; the title alone
            // decides the activity.
            Screens.start(context, ProtractorActivity.class);
        } else if (menuTitle.equals("简易画板")) {
            Screens.start(context, DrawActivity.class);
        } else if (menuTitle.equals("软件管理")) {
            Screens.start(context, ApkActivity.class);
        } else if (menuTitle.equals("二维码生成")) {
            Screens.start(context, QRCodeActivity.class);
        } else if (menuTitle.equals("视频转Gif")) {
            // Opens the native converter screen; the web converter under 视频转GIF is a separate
            // branch, because equals is case-sensitive and Gif and GIF are different titles.
            Screens.start(context, Video2GifActivity.class);
        } else if (menuTitle.equals("Bing每日一图")) {
            Screens.start(context, PictureBingActivity.class);
        } else if (menuTitle.equals("小人举牌生成")) {
            Screens.start(context, PlacardActivity.class);
        } else if (menuTitle.equals("网盘搜索")) {
            // Membership check: reads key user from preferences file sp in mode 0 (private) and
            // treats only the exact string true as a member. A missing key yields the default
            // empty string, so a fresh install counts as not a member, and stored values such as
            // TRUE or 1 also fail the test.
            if (context.getSharedPreferences("sp",0).getString("user","").equals("true")){
                Screens.start(context, DiskSearchActivity.class);
            }else {
                // Non-members are sent to VipActivity instead of the tool, and the toast is shown
                // right after that start call.
                Intent intent = new Intent(context, VipActivity.class);
                context.startActivity(intent);
                ToastUtils.makeText(context,"请开通会员后使用").show();
            }
        } else if (menuTitle.equals("资源嗅探")) {
            // Second copy of the same membership check; here it guards a dialog rather than a
            // screen, so members never start an activity from this branch.
            if (context.getSharedPreferences("sp",0).getString("user","").equals("true")){
                DialogEditBinding editBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
                // Unlike the other edit dialogs, the title, message and view are set on the
                // builder; cancel sits in the neutral slot rather than the negative one.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setTitle("资源嗅探").setMessage("嗅探网页中的图片、视频、音频资源").setView(editBinding.getRoot())
                        .setPositiveButton("确定",null)
                        .setNeutralButton("取消",null).create();
                // The fully qualified name selects the DialogShowListener in this package, since
                // the simple name is taken by the import from the activity package, and a
                // single-type import shadows same-package classes. Its constructor also differs
                // from the others: dialog, binding, context, then the int 0.
                dialog.setOnShowListener(new app.dialog.DialogShowListener(dialog, editBinding, context, 0));
                dialog.show();
                // getWindow() is non-null once the dialog is created; getAttributes returns the
                // window's own params object, which is edited here and passed on with a resource
                // id.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Integer division runs before the multiplication, so the width is about nine
                // tenths of the screen rounded down to a multiple of 9: 1080 px gives 1080/10*9 =
                // 972, and 1085 px also gives 972 because 1085/10 truncates to 108.
                params.width = context.getResources().getDisplayMetrics().widthPixels/10*9;
                DialogWindows.apply(dialog, params, 2131886374);
                // The hint is set on the bound layout after show(); it is the same view instance
                // the dialog already displays.
                editBinding.textInputLayout.setHint("输入网站链接");
            }else {
                Intent intent = new Intent(context, VipActivity.class);
                context.startActivity(intent);
                ToastUtils.makeText(context,"请开通会员后使用").show();
            }
        } else if (menuTitle.equals("表情包搜索")) {
            // StickerSearchActivity is a nested class of SniffingActivity, so it is reached
            // through the outer class name.
            Screens.start(context, SniffingActivity.StickerSearchActivity.class);
        } else if (menuTitle.equals("历史上的今天")) {
            Screens.start(context, HistoryActivity.class);
        } else if (menuTitle.equals("影视大全")) {
            // Third copy of the membership check; every copy reads the same file and key, so any
            // change to how membership is stored has to be made in each branch.
            if (context.getSharedPreferences("sp",0).getString("user","").equals("true")){
                Screens.start(context, MovieActivity.class);
            }else {
                Intent intent = new Intent(context, VipActivity.class);
                context.startActivity(intent);
                ToastUtils.makeText(context,"请开通会员后使用").show();
            }
        } else if (menuTitle.equals("影视大全2")) {
            // This second film entry opens a web page instead of MovieActivity and skips the
            // membership check applied to the entry above.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.freeok.pro/");
        } else if (menuTitle.equals("热搜榜单")) {
            Screens.start(context, HotSearchActivity.class);
        } else if (menuTitle.equals("LED滚动字幕")) {
            Screens.start(context, LedActivity.class);
        } else if (menuTitle.equals("每日早报")) {
            Screens.start(context, NewsActivity.class);
        } else if (menuTitle.equals("水平仪")) {
            Screens.start(context, LevelActivity.class);
        } else if (menuTitle.equals("指南针")) {
            Screens.start(context, CompassActivity.class);
        } else if (menuTitle.equals("刻度尺")) {
            Screens.start(context, RulerActivity.class);
        } else if (menuTitle.equals("分贝仪")) {
            Screens.start(context, DecibelActivity.class);
        } else if (menuTitle.equals("IPTV电视直播")) {
            Screens.start(context, IptvActivity.class);
        } else if (menuTitle.equals("Google翻译")) {
            Screens.start(context, TranslationActivity.class);
        } else if (menuTitle.equals("时间屏幕")) {
            Screens.start(context, ClockActivity.class);
        } else if (menuTitle.equals("系统界面调节")) {
            // Launches a system UI component by explicit package and class name. The catch takes
            // every Exception, so if that component is missing or cannot be started on a device,
            // the failure is only printed as a stack trace and the user sees no message.
            try {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.android.systemui", "com.android.systemui.DemoMode");
                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an
                // Activity; setFlags replaces all flags, which is harmless here because the intent
                // is new.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuTitle.equals("桌面视频壁纸")) {
            Screens.start(context, VideoWallpaperActivity.class);
        } else if (menuTitle.equals("屏幕坏点检测")) {
            Screens.start(context, ScreenActivity.class);
        } else if (menuTitle.equals("查看设备信息")) {
            // The device text comes from DialogHelper.getDeviceInfo and is shown in the same
            // result dialog that the fetch entries use for downloaded text.
            DialogHelper.showResult(context,"设备信息",DialogHelper.getDeviceInfo());
        } else if (menuTitle.equals("系统字体大小调节")) {
            Screens.start(context, FontSizeActivity.class);
        } else if (menuTitle.equals("电量伪装")) {
            // Both 伪装 and 恢复 carry null listeners, so telling the two actions apart is left to the
            // show listener set below.
            DialogEditBinding dialogBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("伪装", null)
                    .setNegativeButton("恢复", null).create();
            dialog.setTitle("电量伪装");
            // The digits-only input keeps out signs and decimals but still lets the value 0
            // through, so the lower bound named in this message is not enforced by the field
            // itself.
            dialog.setMessage("请输入＞0的电量值，以免造成自动关机");
            dialog.setView(dialogBinding.getRoot());
            dialogBinding.textInputLayout.setHint("请输入电量值");
            dialogBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same error reset as the other edit dialogs, clearing any shown error on the
                    // first edit.
                    dialogBinding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Fully qualified to reach the DialogShowListener in the adapter package, a third
            // class with this simple name; it takes context, dialog and binding in that order.
            dialog.setOnShowListener(new com.nornenia.app.adapter.DialogShowListener(context, dialog, dialogBinding));
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Same width rule as the other widened dialogs: with a 720 px screen, 720/10*9 gives
            // 648.
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            DialogWindows.apply(dialog, params, 2131886374);
        } else if (menuTitle.equals("高级重启")) {
            // The checked row is kept as an index into this array, so inserting or reordering
            // entries changes which index stands for which option.
            CharSequence[] list = new CharSequence[]{
                    "设备重启", "快速重启", "重启用户界面", "设备关机", "重启至REC模式", "重启至FAST模式", "重启至安全模式"
            };
            // Index 1, 快速重启, starts checked. The item listener is null, so tapping a row only
            // moves the check; RootDialogClickListener2, built with 1 and the context in that
            // order, is attached to 确定 only.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("确定", new RootDialogClickListener2(1, context))
                    .setNegativeButton("取消", null).setSingleChoiceItems(list, 1, null).create();
            dialog.setTitle("高级重启");
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            DialogWindows.apply(dialog, params, 2131886374);
        } else if (menuTitle.equals("隐藏状态栏/导航栏")) {
            CharSequence[] list = new CharSequence[]{
                    "隐藏状态栏", "隐藏导航栏", "全部隐藏", "全部恢复"
            };
            // Index 0, the first entry, starts checked. RootDialogClickListener takes the context
            // first and 1 second, the reverse argument order of RootDialogClickListener2 above.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("确定", new RootDialogClickListener(context, 1))
                    .setNegativeButton("取消", null).setSingleChoiceItems(list, 0, null).create();
            dialog.setTitle("状态栏导航栏");
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            DialogWindows.apply(dialog, params, 2131886374);
        } else if (menuTitle.equals("DPI修改")) {
            // Six preset densities held as text; with index 3 checked at start, 440 is
            // preselected.
            CharSequence[] list = new CharSequence[]{
                    "320", "360", "400", "440", "480", "520"
            };
            // This binding is never set as the dialog's view; it is only passed to
            // CustomDpiClickListener.
            DialogEditBinding editBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            // Each button has its own handler: DensityClickListener gets only the context, so the
            // chosen preset must come from the dialog passed to its click callback;
            // PermissionDialogListener gets the context and 1; CustomDpiClickListener also gets
            // the unattached edit binding.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("修改", new DensityClickListener(context))
                    .setNegativeButton("恢复", new PermissionDialogListener(context, 1))
                    .setNeutralButton("自定义", new CustomDpiClickListener(context, editBinding))
                    .setSingleChoiceItems(list, 3, null).create();
            dialog.setTitle("DPI修改");
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            // Widened after show() by the same calculation and call as the other list dialogs.
            DialogWindows.apply(dialog, params, 2131886374);
        } else if (menuTitle.equals("壁纸大全")) {
            Screens.start(context, WallpaperOneActivity.class);
        } else if (menuTitle.equals("视频壁纸大全")) {
            Screens.start(context, VideoWallpaperOneActivity.class);
        } else if (menuTitle.equals("头像大全")) {
            Screens.start(context, AvatarActivity.class);
        } else if (menuTitle.equals("图片取色")) {
            Screens.start(context, PictureColorActivity.class);
        } else if (menuTitle.equals("九宫格切图")) {
            Screens.start(context, PictureNineActivity.class);
        } else if (menuTitle.equals("隐藏图制作")) {
            Screens.start(context, PictureHideActivity.class);
        } else if (menuTitle.equals("图片转链接")) {
            Screens.start(context, PictureUrlActivity.class);
        } else if (menuTitle.equals("图片压缩")) {
            Screens.start(context, PictureCompressActivity.class);
        } else if (menuTitle.equals("图片文字化")) {
            Screens.start(context, PictureTextActivity.class);
        } else if (menuTitle.equals("图片黑白化")) {
            Screens.start(context, PictureGreyActivity.class);
        } else if (menuTitle.equals("毛玻璃图片生成")) {
            Screens.start(context, PictureBlurActivity.class);
        } else if (menuTitle.equals("纯色图制作")) {
            Screens.start(context, PictureColorMakeActivity.class);
        } else if (menuTitle.equals("图片加水印")) {
            Screens.start(context, PictureWaterActivity.class);
        } else if (menuTitle.equals("图片清晰度提升")) {
            Screens.start(context, PictureClarityActivity.class);
        } else if (menuTitle.equals("图标库搜索")) {
            Screens.start(context, IconSearchActivity.class);
        } else if (menuTitle.equals("Q绑查询")) {
            // The title and RubbishActivity are linked only by this branch; nothing else in this
            // method maps one to the other.
            Screens.start(context, RubbishActivity.class);
        } else if (menuTitle.equals("图片转素描图")) {
            Screens.start(context, PictureSketchActivity.class);
        } else if (menuTitle.equals("壁纸搜索")) {
            Screens.start(context, WallpaperSearchActivity.class);
        } else if (menuTitle.equals("拼音缩写查询")) {
            Screens.start(context, AbbreviationActivity.class);
        } else if (menuTitle.equals("字典查询")) {
            Screens.start(context, DictionaryActivity.class);
        } else if (menuTitle.equals("音乐搜索器")) {
            // The three music entries map to three different activities; because matching is
            // exact, 音乐搜索器 never reaches the 音乐搜索 branch despite the shared prefix.
            Screens.start(context, MusicKwActivity.class);
        } else if (menuTitle.equals("音乐搜索")) {
            Screens.start(context, MusicSearchActivity.class);
        } else if (menuTitle.equals("音乐")) {
            Screens.start(context, MusicActivity.class);
        } else if (menuTitle.equals("视频")) {
            Screens.start(context, VideoActivity.class);
        } else if (menuTitle.equals("视频解析")) {
            Screens.start(context, VideoParseActivity.class);
        } else if (menuTitle.equals("小霸王游戏")) {
            Screens.start(context, GameSearchActivity.class);
        } else if (menuTitle.equals("QQ业务查询")) {
            Screens.start(context, QqPrivilegeActivity.class);
        } else if (menuTitle.equals("视频提取音频")) {
            Screens.start(context, ExtractAudioActivity.class);
        } else if (menuTitle.equals("抖音图集提取")) {
            Screens.start(context, AtlasDouyinActivity.class);
        } else if (menuTitle.equals("快手图集提取")) {
            Screens.start(context, AtlasKuaishouActivity.class);
        } else if (menuTitle.equals("提取手机壁纸")) {
            // Two entries, with position 0 checked initially. ExportClickListener acts on the
            // checked position when 确定 is pressed.
            CharSequence[] list = new CharSequence[]{
                    "提取桌面壁纸", "提取锁屏壁纸"
            };
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("确定", new ExportClickListener(context))
                    .setNegativeButton("取消", null).setSingleChoiceItems(list, 0, null).create();
            // The dialog title differs from the menu title; the menu title only selects this
            // branch.
            dialog.setTitle("提取壁纸");
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            // Widened like the other list dialogs, to nine tenths of the screen width rounded
            // down.
            DialogWindows.apply(dialog, params, 2131886374);
        } else if (menuTitle.equals("快手去水印")) {
            // The two watermark entries go to different screens: this title to
            // ShortVideoWebActivity, the next to ShortVideoActivity.
            Screens.start(context, ShortVideoWebActivity.class);
        } else if (menuTitle.equals("短视频去水印")) {
            Screens.start(context, ShortVideoActivity.class);
        } else if (menuTitle.equals("RC4加解密")) {
            Screens.start(context, Rc4Activity.class);
        } else if (menuTitle.equals("摩斯电码")) {
            Screens.start(context, MorseActivity.class);
        } else if (menuTitle.equals("Base64加解密")) {
            Screens.start(context, Base64Activity.class);
        } else if (menuTitle.equals("网页获源")) {
            Screens.start(context, WebCodeActivity.class);
        } else if (menuTitle.equals("步数修改")) {
            Screens.start(context, StepActivity.class);
        } else if (menuTitle.equals("特殊文本生成")) {
            Screens.start(context, SpecialActivity.class);
        } else if (menuTitle.equals("随机一文")) {
            Screens.start(context, RandomArticleActivity.class);
        } else if (menuTitle.equals("舔狗日记") && !DialogHelper.isLoading()) {
            // The loading dialog is shown before the request is queued. Both callbacks dismiss
            // DialogHelper.loadingDialog, so any new exit path from a callback must dismiss it
            // too, or it stays on screen.
            DialogHelper.showLoading(context);
            // A fresh builder is made for every tap; nothing from an earlier request is reused.
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            request.setUrl("https://cloud.qqshabi.cn/api/tiangou/api.php");
            // Sends the platform WebView default user agent for this context, so the server sees
            // the same agent string a WebView page load would send.
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            // enqueue returns at once, and the loading dialog stays up until one of the two
            // callbacks runs.
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    // The response is cast to String; a result of any other type would throw
                    // ClassCastException here, before the loading dialog is dismissed.
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    // The raw response body becomes the dialog message with no parsing, so
                    // whatever text the server returns is shown as is.
                    DialogHelper.showResult(context, "舔狗日记", data);
                }

                @Override
                public void onError(Exception e) {
                    // Failure only closes the loading dialog; no message or retry is offered and
                    // the exception is dropped.
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("随机笑话") && !DialogHelper.isLoading()) {
            // The !isLoading() part of the branch test means that while a load is pending, a tap
            // on this title matches no branch: the chain falls through to the end and the tap is
            // ignored. All nine fetch branches check the same DialogHelper flag, so a pending
            // fetch blocks every one of them, not only its own.
            DialogHelper.showLoading(context);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            request.setUrl("https://api.vvhan.com/api/joke");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            // Same request shape as the entry above: a new builder, one address, the WebView user
            // agent and a callback that dismisses the shared loading dialog on both paths.
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    // The result dialog reuses the menu title, so each fetch entry shows its text
                    // under its own name.
                    DialogHelper.showResult(context, "随机笑话", data);
                }

                @Override
                public void onError(Exception e) {
                    // Dismissing here is what ends the pending state; without it later fetch taps
                    // could stay blocked while the loading dialog remained.
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("经典语录·哲学") && !DialogHelper.isLoading()) {
            DialogHelper.showLoading(context);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            // Between fetch branches only the address and the result title change; headers,
            // callback and dismissal are identical.
            request.setUrl("https://api.pearktrue.cn/api/jdyl/zhexue.php");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    // The same String cast as the other fetch branches; a non-String result would
                    // throw here.
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    DialogHelper.showResult(context, "经典语录·哲学", data);
                }

                @Override
                public void onError(Exception e) {
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("毒鸡汤") && !DialogHelper.isLoading()) {
            DialogHelper.showLoading(context);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            // Another copy of the fetch pattern, ignored while any other fetch is still pending.
            request.setUrl("https://api.pearktrue.cn/api/dujitang");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    // The downloaded text is shown unmodified in the shared result dialog.
                    DialogHelper.showResult(context, "毒鸡汤", data);
                }

                @Override
                public void onError(Exception e) {
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("朋友圈文案") && !DialogHelper.isLoading()) {
            DialogHelper.showLoading(context);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            // Same fetch pattern; the only inputs that vary are the address and the title shown
            // with the result.
            request.setUrl("https://api.pearktrue.cn/api/jdyl/pyq.php");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    DialogHelper.showResult(context, "朋友圈文案", data);
                }

                @Override
                public void onError(Exception e) {
                    // Errors are silent here as in every fetch branch; the user only sees the
                    // loading dialog close.
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("奇葩对话") && !DialogHelper.isLoading()) {
            DialogHelper.showLoading(context);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            // Same fetch pattern, guarded by the same isLoading() test in the branch condition.
            request.setUrl("https://api.pearktrue.cn/api/jdyl/qpdh.php");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    // The dismiss call comes before showing the result, so the loading dialog is
                    // closed before the result dialog opens.
                    DialogHelper.showResult(context, "奇葩对话", data);
                }

                @Override
                public void onError(Exception e) {
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("游戏语录") && !DialogHelper.isLoading()) {
            DialogHelper.showLoading(context);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            // Same fetch pattern as the branches above, with its own address.
            request.setUrl("https://api.pearktrue.cn/api/jdyl/game.php");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    DialogHelper.showResult(context, "游戏语录", data);
                }

                @Override
                public void onError(Exception e) {
                    // Closing the shared loading dialog on error clears the pending state for all
                    // fetch entries.
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("随机一言") && !DialogHelper.isLoading()) {
            DialogHelper.showLoading(context);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            // Same fetch pattern as the other entries, with its own address.
            request.setUrl("https://api.pearktrue.cn/api/hitokoto");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    DialogHelper.showResult(context, "随机一言", data);
                }

                @Override
                public void onError(Exception e) {
                    // Error path identical to the other fetch branches: dismiss and nothing else.
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("彩虹屁") && !DialogHelper.isLoading()) {
            DialogHelper.showLoading(context);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            // Last of the nine fetch branches; it shares the loading dialog and pending check with
            // the other eight.
            request.setUrl("https://api.pearktrue.cn/api/caihongpi/");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    DialogHelper.loadingDialog.dismiss();
                    // Shows the text under the title 彩虹屁; the web entry 彩虹屁生成 further down is a
                    // different, exact title.
                    DialogHelper.showResult(context, "彩虹屁", data);
                }

                @Override
                public void onError(Exception e) {
                    DialogHelper.loadingDialog.dismiss();
                }
            });
        } else if (menuTitle.equals("QQ临时会话")) {
            // Same edit-dialog setup as the two account searches: shared layout, digits-only
            // field, error reset on typing and null button listeners.
            DialogEditBinding editBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton("确定", null)
                    .setNegativeButton("取消", null).create();
            dialog.setTitle("QQ临时会话");
            dialog.setMessage("此功能仅适用于已开启临时会话权限的QQ");
            dialog.setView(editBinding.getRoot());
            editBinding.textInputLayout.setHint("请输入QQ帐号");
            editBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Clears any error on the layout once the user edits the number.
                    editBinding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // The simple name resolves to the DialogShowListener imported from the activity
            // package, because a single-type import shadows the same-named class in this package;
            // this one takes context, dialog and binding, unlike the four-argument one used for
            // 资源嗅探.
            dialog.setOnShowListener(new DialogShowListener(context, dialog, editBinding));
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            // Widened after show() like the other dialogs, to nine tenths of the screen width.
            DialogWindows.apply(dialog, params, 2131886374);
        } else if (menuTitle.equals("QQ单项好友管理")) {
            // The scheme URI carries its payload as an encoded query value and is passed through
            // unchanged; the intent is handed to GroupHelper.openQq rather than started here.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqapi://forward/url?url_prefix=aHR0cHM6Ly90aS5xcS5jb20vZnJpZW5kcy91bmlkaXJlY3Rpb24/X3d2PTImX3d3dj0xMjgmdHVpbj0="));
            // If no app handles the scheme, a toast says so.
            GroupHelper.openQq(context, intent);
        } else if (menuTitle.equals("金属探测器")) {
            // Plain screen entries resume here, each with no check and no extras.
            Screens.start(context, MetalDetectingActivity.class);
        } else if (menuTitle.equals("电子琴")) {
            Screens.start(context, PianoActivity.class);
        } else if (menuTitle.equals("日期计算器")) {
            Screens.start(context, DateCalculatorActivity.class);
        } else if (menuTitle.equals("AI绘画")) {
            // Fourth copy of the membership check; members get a browser page instead of a native
            // screen.
            if (context.getSharedPreferences("sp",0).getString("user","").equals("true")){
                Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://ai.bleai.cn");
            }else {
                Intent intent = new Intent(context, VipActivity.class);
                context.startActivity(intent);
                ToastUtils.makeText(context,"请开通会员后使用").show();
            }
        } else if (menuTitle.equals("360识图")) {
            // From here on, nearly every branch is a web-page entry; adding one means another
            // else-if that calls startWithExtra with BrowserActivity and the 网址 key.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://m.image.so.com");
        } else if (menuTitle.equals("Ascii2d识图")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://ascii2d.net/");
        } else if (menuTitle.equals("搜狗识图")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://pic.sogou.com/pic/index.jsp");
        } else if (menuTitle.equals("以花识图")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://m.huabaike.com/shihua");
        } else if (menuTitle.equals("二次元捏脸")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://picrew.me/ja/");
        } else if (menuTitle.equals("图片去底")) {
            // Fifth and last copy of the membership check; like the others, it sends non-members
            // to VipActivity with a toast.
            if (context.getSharedPreferences("sp",0).getString("user","").equals("true")){
                Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://m.aigei.com/bgremover/");
            }else {
                Intent intent = new Intent(context, VipActivity.class);
                context.startActivity(intent);
                ToastUtils.makeText(context,"请开通会员后使用").show();
            }
        } else if (menuTitle.equals("创意图片")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.iloveimg.com/zh-cn/meme-generator");
        } else if (menuTitle.equals("Html转图片")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.iloveimg.com/zh-cn/html-to-image");
        } else if (menuTitle.equals("压缩图像文件")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.iloveimg.com/zh-cn/compress-image");
        } else if (menuTitle.equals("转换JPG")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.iloveimg.com/zh-cn/convert-to-jpg");
        } else if (menuTitle.equals("万物皆可摸")) {
            // Web entries carry the address exactly as written, including any query string such as
            // this one.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://petpet.example/petpet/?forceOutSide=true");
        } else if (menuTitle.equals("电影字幕生成")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://subtitle.example/dianyingzimu");
        } else if (menuTitle.equals("纸片人制作")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://charat.me/mono/create/");
        } else if (menuTitle.equals("虚拟ai生成人脸")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://thispersondoesnotexist.com/");
        } else if (menuTitle.equals("以文生图")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://models.aminer.cn/CogView/index.html");
        } else if (menuTitle.equals("视频转GIF")) {
            // Pairs with the native converter: 视频转GIF in capitals opens this page, while 视频转Gif
            // opens Video2GifActivity.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://convertio.co/zh/mp4-gif/");
        } else if (menuTitle.equals("图片无损压缩")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tinypng.com/");
        } else if (menuTitle.equals("PDF转图片")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.extractpdf.com/");
        } else if (menuTitle.equals("油画肖像生成")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://ai-art.tokyo/en/#/");
        } else if (menuTitle.equals("在线抠图")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://koutu.gaoding.com/m");
        } else if (menuTitle.equals("SVG波浪图片")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/svg-wave-generator");
        } else if (menuTitle.equals("图片转 ASCII 字符")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/image-ascii");
        } else if (menuTitle.equals("图片占位符")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/img-placeholder");
        } else if (menuTitle.equals("图片格式转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/image-converter");
        } else if (menuTitle.equals("图片转base64")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/image-base64");
        } else if (menuTitle.equals("图片EXIF信息查看")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/exif");
        } else if (menuTitle.equals("在线网页截图")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/webpage-screenshot");
        } else if (menuTitle.equals("二维码生成/解析")) {
            // This web entry and the native 二维码生成 screen are separate titles, so both stay
            // reachable.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/qrcode_generation/");
        } else if (menuTitle.equals("图片加包浆")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/image_patina/");
        } else if (menuTitle.equals("以图搜番")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/what_anime_is_this/");
        } else if (menuTitle.equals("微博生成器")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/meme-weibo/");
        } else if (menuTitle.equals("在线代码截图")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/code-snapshot");
        } else if (menuTitle.equals("人脸相似度对比")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/face_contrast/");
        } else if (menuTitle.equals("ACG表情包制作")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/acg_meme/");
        } else if (menuTitle.equals("圆角图片生成")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/image-round");
        } else if (menuTitle.equals("头像加圣诞帽")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/christmas_hat/");
        } else if (menuTitle.equals("YoTube风格生成")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/youtube_logo/");
        } else if (menuTitle.equals("抖音风格文字")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/douyin_text/");
        } else if (menuTitle.equals("图片提取文字")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/ocr/");
        } else if (menuTitle.equals("头像加口罩")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/mask/");
        } else if (menuTitle.equals("图片无损放大")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/anime4k/");
        } else if (menuTitle.equals("Enjoy表情包")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://emojixd.com/");
        } else if (menuTitle.equals("常用电话查询")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://tools.jb51.net/bianmin/pub_tel");
        } else if (menuTitle.equals("世界各国首都查询")) {
            // 世界各国首都查询 and the later 世界各国首都 are distinct titles with different pages; since equals
            // needs a full match, their order in the chain does not matter.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://tools.jb51.net/bianmin/shoudu");
        } else if (menuTitle.equals("在线周公解梦")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://tools.jb51.net/bianmin/dream_search");
        } else if (menuTitle.equals("GIF搜索")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://m.soogif.com/index");
        } else if (menuTitle.equals("全网音乐搜索")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://music-tool.example/music/?page");
        } else if (menuTitle.equals(" 天气查询")) {
            // The title tested for this branch starts with a space, so only a menu title with that
            // exact leading space reaches it; a trimmed 天气查询 matches no branch.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/weather/");
        } else if (menuTitle.equals("快递查询")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/kuaidi/");
        } else if (menuTitle.equals("Whois查询")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/whois_query/");
        } else if (menuTitle.equals("生肖计算年龄")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://m.jisuan.mobi/Pl4.html");
        } else if (menuTitle.equals("汉语词典")) {
            // The address carries extra query parameters that are passed through to the browser
            // unchanged.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.zdic.net/?uc_biz_str=OPT%3ABACK_BTN_STYLE%400%7COPT%3ATOOLBAR_STYLE%401");
        } else if (menuTitle.equals("磁力搜索")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/bt_search/");
        } else if (menuTitle.equals("全国车牌号码简称")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/chepai");
        } else if (menuTitle.equals("骚扰电话查询")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/sao-rao-dian-hua");
        } else if (menuTitle.equals("邮编区号查询")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/postcode");
        } else if (menuTitle.equals("世界各国首都")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/capital");
        } else if (menuTitle.equals("PDF转WORD")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.alltoall.net/");
        } else if (menuTitle.equals("XML转JSON")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/xml2json/");
        } else if (menuTitle.equals("正则大全")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/any_rule/");
        } else if (menuTitle.equals("JS代码压缩")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/js-compress");
        } else if (menuTitle.equals("JS代码格式化")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/js-formatter");
        } else if (menuTitle.equals("CSS代码压缩")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/css-minify");
        } else if (menuTitle.equals("CSS代码格式化")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/css-formatter");
        } else if (menuTitle.equals("XML代码格式化")) {
            // XML代码格式化 opens the same page as HTML代码格式化 below; the two titles are separate
            // branches pointing at one address.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/html-formatter");
        } else if (menuTitle.equals("XML代码压缩")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/xml-minify");
        } else if (menuTitle.equals("HTML代码格式化")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/html-formatter");
        } else if (menuTitle.equals("HTML代码压缩")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/html-minify");
        } else if (menuTitle.equals("JSON格式化校验")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/json");
        } else if (menuTitle.equals("CSS三角形生成器")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/css-arrow");
        } else if (menuTitle.equals("常用Linux命令")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/linux-command");
        } else if (menuTitle.equals("全能进制转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/hexconvert/");
        } else if (menuTitle.equals("艺术字制作")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.qt86.com/");
        } else if (menuTitle.equals("彩虹屁生成")) {
            // Distinct from the 彩虹屁 fetch entry: this exact title opens a web page and does not
            // check isLoading().
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://chp.shadiao.pro/");
        } else if (menuTitle.equals("暗语翻译器")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://lab.magiconch.com/nbnhhsh/");
        } else if (menuTitle.equals("营销文案制作")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://toys.example/yxh/");
        } else if (menuTitle.equals("对联生成器")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://couplet.example/couplet/");
        } else if (menuTitle.equals("文本差异比较")) {
            // Several addresses, like this one, use plain http; BrowserActivity is given the
            // string exactly as written.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://blog-tools.example/contrast/");
        } else if (menuTitle.equals("彩色文字生成")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/colorful-text");
        } else if (menuTitle.equals("怪异英文生成")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/weird-fonts");
        } else if (menuTitle.equals("繁体简体互转")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/c2c/");
        } else if (menuTitle.equals("汉字转拼音")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/pinyin/");
        } else if (menuTitle.equals("一个顶俩")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/yi_ge_ding_lia/");
        } else if (menuTitle.equals("数字添加千分位")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/number-with-comma");
        } else if (menuTitle.equals("拼音字母表")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/zimu");
        } else if (menuTitle.equals("中英混排")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/type-setting");
        } else if (menuTitle.equals("文字字数统计")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/word-count");
        } else if (menuTitle.equals("文本去重")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/text-remove-duplicates");
        } else if (menuTitle.equals("文本行号添加")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/text-ordered-list");
        } else if (menuTitle.equals("文本比较")) {
            // 文本比较 and 文本差异比较 are separate titles with separate pages, so renaming one never
            // redirects the other.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/diff");
        } else if (menuTitle.equals("文本空行移除")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/text-blank-line-remove");
        } else if (menuTitle.equals("SHA哈希加密")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/sha");
        } else if (menuTitle.equals("AES加密/解密")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/aes");
        } else if (menuTitle.equals("DES加密/解密")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/des");
        } else if (menuTitle.equals("压力转换")) {
            // The unit converters from here down differ only in title and address.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_pressure/");
        } else if (menuTitle.equals("温度单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/temperature_conversion/");
        } else if (menuTitle.equals("重量单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_weight/");
        } else if (menuTitle.equals("体积单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_volume/");
        } else if (menuTitle.equals("速度单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_speed/");
        } else if (menuTitle.equals("力单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_force/");
        } else if (menuTitle.equals("密度单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_density/");
        } else if (menuTitle.equals("储存单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_storage/");
        } else if (menuTitle.equals("时间单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_time/");
        } else if (menuTitle.equals("实时汇率转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/exchange_rate/");
        } else if (menuTitle.equals("功率单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_power/");
        } else if (menuTitle.equals("长度单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_length/");
        } else if (menuTitle.equals("面积单位转换")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://tools.miku.ac/convert_area/");
        } else if (menuTitle.equals("在线年龄计算")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/age-calculator");
        } else if (menuTitle.equals("手鼓猫")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://toolwa.com/bongocat/");
        } else if (menuTitle.equals("临时邮箱")) {
            // Plain http address, passed to the browser exactly as written like the others.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://24mail.chacuo.net/");
        } else if (menuTitle.equals("视频解析下载")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://weibodang.cn/videoextractor/");
        } else if (menuTitle.equals("王者故事站")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://pvp.qq.com/ip/m/index.html");
        } else if (menuTitle.equals("天空有多高")) {
            // Query parameters on this address are passed through unchanged, as on the dictionary
            // entry.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "http://www.secaibi.com/howbigisspace/?uc_biz_str=OPT%3ABACK_BTN_STYLE%400%7COPT%3ATOOLBAR_STYLE%401");
        } else if (menuTitle.equals("QQ头像获取")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/qq-avatar");
        } else if (menuTitle.equals("女装尺码表")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/womens-clothing-size");
        } else if (menuTitle.equals("男装尺码表")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://www.dute.org/mens-clothing-size");
        } else if (menuTitle.equals("AI橡皮擦除")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://jpgrm.com");
        } else if (menuTitle.equals("cyberpunk2077制作")) {
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://h5.codefuture.top/widgetbox-tools/cyberpunk2077");
        } else if (menuTitle.equals("随缘画")) {
            // Last branch; a title not matched here or by any earlier test leaves dispatch without
            // doing anything.
            Screens.startWithExtra(context, BrowserActivity.class, "网址", "https://toys.example/pixel");
        }
    }

}
