/*
 * Builds a tools screen of seven collapsible cards, each filled with chips made from one of the
 * static title arrays, where tapping a chip passes its label to ToolMenuDispatcher. Tapping a card
 * header runs showhide, which animates the layout change, rotates the header arrow and saves the
 * expanded state in the "sp" preferences under the keys "1" to "7". On startup, onInitView reads
 * those keys back through visibilty. Some headers, the chips and the toolbar menu use listener
 * objects built with this fragment, and the public static methods at the end forward to the
 * private instance methods. onShow and lazyLoad run the same fade-in and system bar setup.
 */
package com.nornenia.app.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import app.dialog.ToolMenuDispatcher;

import com.nornenia.app.R;
import com.nornenia.app.activity.ActivityClickListener;
import com.nornenia.app.activity.FourButtonListener;
import com.nornenia.app.activity.MusicControlClickListener;
import com.nornenia.app.activity.OnClickRouter;
import com.nornenia.app.activity.PictureNineCallback;
import com.nornenia.app.activity.SearchToolActivity;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentHomeTwoBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.gyf.immersionbar.ImmersionBar;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {
    /**
     * Each string becomes one chip label in array order and is also the exact key dispatched on
     * click, so renaming an entry changes which tool it opens. Identical text in two arrays, such
     * as "影视大全" in title1 and title4, dispatches the same key from both chips.
     */
    public static String[] title1={"爱盘搜","刻度尺","指南针","量角器","分贝仪","水平仪","简易画板","历史上的今天","每日早报","Google翻译","LED滚动字幕","IPTV电视直播","时间屏幕","壁纸大全","头像大全","视频壁纸大全","热搜榜单","影视大全","APK.1安装器","音乐","视频"};
    public static String[] title2={"软件管理","电量伪装","高级重启","隐藏状态栏/导航栏","DPI修改","系统界面调节","桌面视频壁纸","屏幕坏点检测","查看设备信息","系统字体大小调节","模拟刘海屏"};
    public static String[] title3={"AI绘画",
            "二维码生成",
            "小人举牌生成",
            "Bing每日一图",
            "视频转Gif",
            "图片取色",
            "九宫格切图",
            "隐藏图制作",
            "图片转链接",
            "图片压缩",
            "图片文字化",
            "图片转素描图",
            "图片黑白化",
            "毛玻璃图片生成",
            "纯色图制作",
            "图片加水印",
            "图片清晰度提升",
            "360识图",
            "Ascii2d识图",
            "搜狗识图",
            "以花识图",
            "二次元捏脸",
            "图片去底",
            "创意图片",
            "Html转图片",
            "压缩图像文件",
            "转换JPG",
            "万物皆可摸",
            "电影字幕生成",
            "纸片人制作",
            "虚拟ai生成人脸",
            "以文生图",
            "视频转GIF",
            "图片无损压缩",
            "PDF转图片",
            "油画肖像生成",
            "在线抠图",
            "SVG波浪图片",
            "图片转 ASCII 字符",
            "图片占位符",
            "图片格式转换",
            "图片转base64",
            "图片EXIF信息查看",
            "在线网页截图",
            "二维码生成/解析",
            "图片加包浆",
            "以图搜番",
            "微博生成器",
            "在线代码截图",
            "人脸相似度对比",
            "ACG表情包制作",
            "圆角图片生成",
            "头像加圣诞帽",
            "YoTube风格生成",
            "抖音风格文字",
            "图片提取文字",
            "头像加口罩",
            "图片无损放大",
            "Enjoy表情包"};
    public static String[] title4={"影视大全","影视大全2","网盘搜索","Q绑查询","QQ业务查询","图标库搜索","壁纸搜索","音乐搜索器","音乐搜索","小霸王游戏","字典查询","拼音缩写查询","表情包搜索","常用电话查询","世界各国首都查询","在线周公解梦","GIF搜索","全网音乐搜索"," 天气查询","快递查询","Whois查询","生肖计算年龄","汉语词典","磁力搜索","全国车牌号码简称","银行卡信息查询","骚扰电话查询","邮编区号查询","世界各国首都","PDF转WORD"};
    public static String[] title5={"提取手机壁纸","视频提取音频","快手去水印","短视频去水印","抖音图集提取","快手图集提取","资源嗅探","QQ头像获取","视频解析下载","视频解析","XML转JSON","正则大全","JS代码压缩","JS代码格式化","CSS代码压缩","CSS代码格式化","XML代码格式化","XML代码压缩","HTML代码格式化","HTML代码压缩","JSON格式化校验","CSS三角形生成器","常用Linux命令","全能进制转换"};
    public static String[] title6={"网页获源","RC4加解密","Base64加解密","摩斯电码","彩虹屁","毒鸡汤","随机一言","奇葩对话","游戏语录","朋友圈文案","舔狗日记","随机笑话","经典语录·哲学","特殊文本生成","随机一文","艺术字制作","彩虹屁生成","暗语翻译器","营销文案制作","对联生成器","文本差异比较","彩色文字生成","怪异英文生成","繁体简体互转","汉字转拼音","一个顶俩","数字添加千分位","拼音字母表","中英混排","文字字数统计","文本去重","文本行号添加","文本比较","文本空行移除","SHA哈希加密","AES加密/解密","DES加密/解密",};
    public static String[] title7={"QQ临时会话","步数修改","QQ单项好友管理","搜索隐藏QQ","搜索隐藏Q群","金属探测器","电子琴","日期计算器","亲戚称呼计算","随机数生成","压力转换","温度单位转换","重量单位转换","体积单位转换","速度单位转换","力单位转换","密度单位转换","储存单位转换","时间单位转换","实时汇率转换","功率单位转换","长度单位转换","面积单位转换","在线年龄计算","手鼓猫","临时邮箱","王者故事站","天空有多高","女装尺码表","男装尺码表"};

    /**
     * Inflates with attachToRoot false and then adds the chip explicitly, so each call appends
     * chips and running it twice on the same group would duplicate them. An empty array adds
     * nothing.
     */
    private void initChipGroup(ChipGroup chipGroup, String[] nameArray) {
        for (String s : nameArray) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, chipGroup, false);
            chip.setText(s);
            // The chip itself is handed to the listener so the click can later be routed back with
            // its text.
            chip.setOnClickListener(new MusicControlClickListener(2, this, chip));
            chipGroup.addView(chip);
        }
    }

    private void onChipClick(Chip chip, View v) {

        // String.valueOf turns the chip's CharSequence text into the plain String the dispatcher
        // takes.
        ToolMenuDispatcher.dispatch(context, String.valueOf(chip.getText()));

    }
    //一
    private void toggleOneCard(FragmentHomeTwoBinding binding, View v) {
        // The tag must match the one used for this card in onInitView, or the saved state and the
        // restored state refer to different preference keys.
        showhide( binding.oneCard,binding.oneGo,"1");
    }
    //二
    private void toggleTwoCard(FragmentHomeTwoBinding binding, View v) {
        showhide( binding.twoCard,binding.twoGo,"2");
    }
    //四
    private void toggleFourCard(FragmentHomeTwoBinding binding, View v) {
        showhide( binding.fourCard,binding.fourGo,"4");
    }
    //五
    private void toggleFiveCard(FragmentHomeTwoBinding binding, View v) {
        showhide( binding.fiveCard,binding.fiveGo,"5");
    }
    //七
    private void toggleSevenCard(FragmentHomeTwoBinding binding, View v) {
        showhide( binding.sevenCard,binding.sevenGo,"7");
    }
    private boolean onMenuItemClick(MenuItem item) {
        // Only the title "搜索工具" has an action, which opens SearchToolActivity. Any other title
        // falls through and does nothing.
        switch ((String) item.getTitle()) {
            case "搜索工具":
                Intent searchIntent = new Intent(context, SearchToolActivity.class);
                startActivity(searchIntent);
                break;
            default:
                break;
        }

        // Returning false reports the menu event as not consumed, including after the activity has
        // been started.
        return false;
    }

    /**
     * Decides by the card's current visibility rather than by the stored flag, so the view is the
     * source of truth when toggling.
     */
    private void showhide(View card,View arrow,String tag) {
        if (card.getVisibility() == View.VISIBLE) {//显示
            // The transition must begin before the visibility change so ChangeBounds can capture
            // the old bounds of the whole root and animate the other cards sliding into place.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
            // Collapsing rotates the arrow from 90 to 0 degrees over 400 ms. The other branch does
            // the reverse when expanding.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 90f, 0f);
            animator.setDuration(400);
            animator.start();
            card.setVisibility(View.GONE);
            // apply writes asynchronously, and the stored false is what makes visibilty restore
            // the card as hidden next time.
            context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putBoolean(tag, false).apply();
        } else {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 90f);
            animator.setDuration(400);
            animator.start();
            card.setVisibility(View.VISIBLE);
            context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putBoolean(tag, true).apply();
        }
    }

    /**
     * Restores one card from the preferences without animation. The default of true means a card
     * whose key was never written starts expanded.
     */
    private void visibilty(View card,View arrow,String tag) {
        if (context.getSharedPreferences("sp", Context.MODE_PRIVATE).getBoolean(tag, true)) {//显示
            card.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 90f);
            // A zero duration snaps the arrow to its end angle, 90 when expanded and 0 when
            // collapsed, matching the angles showhide leaves behind.
            animator.setDuration(0);
            animator.start();
            // Writes back the value it just read, so the default gets stored explicitly on first
            // launch.
            context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putBoolean(tag, true).apply();
        } else {
            card.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", 90f, 0f);
            animator.setDuration(0);
            animator.start();
            context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putBoolean(tag, false).apply();
        }
    }

    @Override
    public void onShow() {
        // Fades the whole root from transparent to opaque over 1000 ms each time the fragment is
        // shown.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.start();
        // Lays the toolbar under a transparent status bar and makes the navigation bar
        // transparent.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        //深色模式
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeTwoBinding b, FragmentActivity activity) {
        b.ctl.setTitle("工具集");
        b.ctl.setSubtitle("超多实用好玩的小工具");
        // Chips are added before the visibility of the cards is restored, so each card already
        // holds its chips when it is shown.
        initChipGroup(b.oneGroup, title1);
        initChipGroup(b.twoGroup, title2);
        initChipGroup(b.threeGroup, title3);
        initChipGroup(b.fourGroup, title4);
        initChipGroup(b.fiveGroup, title5);
        initChipGroup(b.sixGroup, title6);
        initChipGroup(b.sevenGroup, title7);
        //显示隐藏
        visibilty(b.oneCard,b.oneGo,"1");
        visibilty(b.twoCard,b.twoGo,"2");
        visibilty(b.threeCard,b.threeGo,"3");
        visibilty(b.fourCard,b.fourGo,"4");
        visibilty(b.fiveCard,b.fiveGo,"5");
        visibilty(b.sixCard,b.sixGo,"6");
        visibilty(b.sevenCard,b.sevenGo,"7");

        // Headers one, two and four get listener objects constructed with this fragment and the
        // binding. Headers three and six call showhide directly, and five and seven call their
        // private toggle methods through lambdas.
        b.one.setOnClickListener(new ActivityClickListener(3, this, b));
        b.two.setOnClickListener(new OnClickRouter(2, this, b));
        b.three.setOnClickListener(v -> {
            showhide(b.threeCard,b.threeGo,"3");
        });
        b.four.setOnClickListener(new FourButtonListener(1, this, b));
        b.five.setOnClickListener(v -> toggleFiveCard(b, v));
        b.six.setOnClickListener(v -> {
            showhide(b.sixCard,b.sixGo,"6");
        });
        b.seven.setOnClickListener(v -> toggleSevenCard(b, v));
        // Toolbar menu clicks go to a listener object built with this fragment, and
        // handleMenuItemClick below forwards to onMenuItemClick.
        b.toolbar.setOnMenuItemClickListener(new PictureNineCallback(0, this));
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void lazyLoad() {
        // Runs the same fade-in and system bar setup as onShow, so the first load looks the same
        // as a later show.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.start();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        //深色模式
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
    }

    // Entry points called by the shared click listener classes
    public static void toggleOneCard(HomeTwoFragment fragment, FragmentHomeTwoBinding binding, View v) {
        fragment.toggleOneCard(binding, v);
    }

    public static void handleClick(HomeTwoFragment fragment, FragmentHomeTwoBinding binding, View v) {
        // Despite its general name, this only toggles card two.
        fragment.toggleTwoCard(binding, v);
    }

    public static void toggleFourCard(HomeTwoFragment fragment, FragmentHomeTwoBinding binding, View v) {
        fragment.toggleFourCard(binding, v);
    }

    public static void onChipClick(HomeTwoFragment fragment, Chip chip, View v) {
        fragment.onChipClick(chip, v);
    }

    public static boolean handleMenuItemClick(HomeTwoFragment fragment, MenuItem item) {
        // Passes on the result of onMenuItemClick, which is false for every title.
        return fragment.onMenuItemClick(item);
    }
}
