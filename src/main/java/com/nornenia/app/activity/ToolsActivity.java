/*
 * Builds a screen of seven collapsible sections, each holding a chip group made from one of the
 * title arrays, where tapping a chip hands its label to ToolMenuDispatcher.dispatch. initActivity
 * styles the system bars, restores each section's expanded state from the "sp" preferences file,
 * wires the header and toolbar clicks, and only then inflates the chips. Section state is keyed by
 * the strings "1" to "7", which visibilty reads at startup and showhide writes on each tap, so the
 * two calls for a section must use the same key. Header taps reach showhide either through method
 * references or through listener objects built with this activity, and public static forwarders at
 * the end of the class expose the private toggles.
 */
package com.nornenia.app.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityToolsBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.gyf.immersionbar.ImmersionBar;

import app.dialog.ToolMenuDispatcher;

/**
 * The binding used throughout holds this layout's views, and for each of the seven sections it
 * provides a header, a card, an arrow icon and a chip group.
 */
public class ToolsActivity extends BaseActivity<ActivityToolsBinding> {

    /**
     * Array order is chip order. A chip's label is also the name passed to ToolMenuDispatcher.dispatch,
     * so editing a string changes which tool that chip asks for. Entries are passed as written,
     * whitespace included.
     */
    public static String[] title1 = {
            "爱盘搜",
            "刻度尺",
            "指南针",
            "量角器",
            "分贝仪",
            "水平仪",
            "简易画板",
            "历史上的今天",
            "每日早报",
            "Google翻译",
            "LED滚动字幕",
            "IPTV电视直播",
            "时间屏幕",
            "壁纸大全",
            "头像大全",
            "视频壁纸大全",
            "热搜榜单",
            "影视大全",
            "APK.1安装器",
            "音乐",
            "视频"
    };

    /**
     * Follows the same rules as title1 and feeds the second section's chip group.
     */
    public static String[] title2 = {
            "软件管理",
            "电量伪装",
            "高级重启",
            "隐藏状态栏/导航栏",
            "DPI修改",
            "系统界面调节",
            "桌面视频壁纸",
            "屏幕坏点检测",
            "查看设备信息",
            "系统字体大小调节",
            "模拟刘海屏"
    };

    public static String[] title3 = {
            "AI绘画",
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
            "AI橡皮擦除",
            "cyberpunk2077制作",
            "随缘画",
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
            "Enjoy表情包"
    };

    /**
     * Holds "影视大全" just as title1 does, so both chips send the same name to the dispatcher and
     * lead to the same tool.
     */
    public static String[] title4 = {
            "影视大全",
            "影视大全2",
            "Q绑查询",
            "QQ业务查询",
            "图标库搜索",
            "壁纸搜索",
            "音乐搜索器",
            "音乐搜索",
            "小霸王游戏",
            "字典查询",
            "拼音缩写查询",
            "表情包搜索",
            "常用电话查询",
            "世界各国首都查询",
            "在线周公解梦",
            "GIF搜索",
            "全网音乐搜索",
            " 天气查询",
            "快递查询",
            "Whois查询",
            "生肖计算年龄",
            "汉语词典",
            "磁力搜索",
            "全国车牌号码简称",
            "银行卡信息查询",
            "骚扰电话查询",
            "邮编区号查询",
            "世界各国首都",
            "PDF转WORD"
    };

    /**
     * Feeds the fifth group; like every title array, its length alone decides how many chips the
     * section shows.
     */
    public static String[] title5 = {
            "提取手机壁纸",
            "视频提取音频",
            "快手去水印",
            "短视频去水印",
            "抖音图集提取",
            "快手图集提取",
            "资源嗅探",
            "QQ头像获取",
            "视频解析下载",
            "视频解析",
            "XML转JSON",
            "正则大全",
            "JS代码压缩",
            "JS代码格式化",
            "CSS代码压缩",
            "CSS代码格式化",
            "XML代码格式化",
            "XML代码压缩",
            "HTML代码格式化",
            "HTML代码压缩",
            "JSON格式化校验",
            "CSS三角形生成器",
            "常用Linux命令",
            "全能进制转换"
    };

    public static String[] title6 = {
            "网页获源",
            "RC4加解密",
            "Base64加解密",
            "摩斯电码",
            "随机一文",
            "彩虹屁",
            "毒鸡汤",
            "随机一言",
            "奇葩对话",
            "游戏语录",
            "朋友圈文案",
            "舔狗日记",
            "随机笑话",
            "经典语录·哲学",
            "特殊文本生成",
            "艺术字制作",
            "彩虹屁生成",
            "暗语翻译器",
            "营销文案制作",
            "对联生成器",
            "文本差异比较",
            "彩色文字生成",
            "怪异英文生成",
            "繁体简体互转",
            "汉字转拼音",
            "一个顶俩",
            "数字添加千分位",
            "拼音字母表",
            "中英混排",
            "文字字数统计",
            "文本去重",
            "文本行号添加",
            "文本比较",
            "文本空行移除",
            "SHA哈希加密",
            "AES加密/解密",
            "DES加密/解密"
    };

    public static String[] title7 = {
            "QQ临时会话",
            "步数修改",
            "QQ单项好友管理",
            "搜索隐藏QQ",
            "搜索隐藏Q群",
            "金属探测器",
            "电子琴",
            "日期计算器",
            "亲戚称呼计算",
            "随机数生成",
            "压力转换",
            "温度单位转换",
            "重量单位转换",
            "体积单位转换",
            "速度单位转换",
            "力单位转换",
            "密度单位转换",
            "储存单位转换",
            "时间单位转换",
            "实时汇率转换",
            "功率单位转换",
            "长度单位转换",
            "面积单位转换",
            "在线年龄计算",
            "手鼓猫",
            "临时邮箱",
            "王者故事站",
            "天空有多高",
            "女装尺码表",
            "男装尺码表"
    };

    /**
     * Builds one chip per title in array order. An empty array leaves the group empty, and because
     * nothing is removed first, a second call on the same group would append a duplicate set.
     */
    private void initChipGroup(ChipGroup chipGroup, String[] titles) {
        for (String t : titles) {
            // The chip is inflated with attachToRoot false, so it takes the group's layout params
            // but joins the group only through the addView below, after its text and listener are
            // set.
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.layout_chip_item_filter, chipGroup, false);
            chip.setText(t);
            // The listener reads the chip's text when clicked, so a later setText changes the name
            // sent to ToolMenuDispatcher.
            chip.setOnClickListener(v -> onChipClick(chip, v));
            chipGroup.addView(chip);
        }
    }

    /**
     * Called through the static onToolsClick; it relies on the activity's normal back handling.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    private void toggleOneSection(View v) {
        // Each toggle pairs a section's card, its arrow and its key; changing a key here without
        // changing the matching visibilty call in initActivity would break restore for that
        // section.
        showhide(binding.oneCard,binding.oneGo,"1");
    }

    private void toggleTwoSection(View v) {
        showhide(binding.twoCard,binding.twoGo,"2");
    }

    private void toggleThreeSection(View v) {
        showhide(binding.threeCard,binding.threeGo,"3");
    }

    private void toggleFourSection(View v) {
        showhide(binding.fourCard,binding.fourGo,"4");
    }

    private void toggleFiveSection(View v) {
        showhide(binding.fiveCard,binding.fiveGo,"5");
    }

    private void toggleSixSection(View v) {
        showhide(binding.sixCard,binding.sixGo,"6");
    }

    private void toggleSevenSection(View v) {
        showhide(binding.sevenCard,binding.sevenGo,"7");
    }

    private boolean handleMenuItemClick(MenuItem item) {
        // Only the menu item titled "搜索工具" opens SearchToolActivity; any other item does nothing
        // here.
        if (((String) item.getTitle()).equals("搜索工具")){
            Intent intent = new Intent(context, SearchToolActivity.class);
            startActivity(intent);
        }
        // Returns false whatever the title, including after the search screen has been started.
        return false;
    }

    private void onChipClick(Chip chip, View v) {
        // The chip text is converted to a String at click time, so the name sent is whatever the
        // chip shows when tapped.
        ToolMenuDispatcher.dispatch(context,String.valueOf(chip.getText()));
    }

    // Toggles a section with an animated arrow and remembers its state
    private void showhide(View view, View icon,String id) {
        // Opens the private preferences file named "sp", the same file visibilty reads, so a
        // toggled state is what the next startup restores.
        SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
        if (view.getVisibility() == View.VISIBLE) {
            // Starting a ChangeBounds transition on the root before the visibility change makes
            // the following sections slide into their new positions instead of jumping.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
            // Collapsing turns the arrow from 90 to 0 degrees over 400 ms, and expanding below
            // runs the reverse, so an expanded section ends with its arrow at 90 and a collapsed
            // one at 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(icon,"rotation",90, 0);
            animator.setDuration(400).start();
            view.setVisibility(View.GONE);
            // apply commits the change in memory at once and writes it to disk in the background,
            // so the click does not wait on storage.
            sp.edit().putBoolean(id,false).apply();
        } else {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
            ObjectAnimator animator = ObjectAnimator.ofFloat(icon,"rotation",0,90);
            animator.setDuration(400).start();
            view.setVisibility(View.VISIBLE);
            sp.edit().putBoolean(id,true).apply();
        }
    }

    // Restores a section's saved expanded state without animation
    private void visibilty(View view, View icon,String id) {
        SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
        // A missing key defaults to true, so on first launch every section starts expanded.
        boolean type = sp.getBoolean(id,true);
        if(type) {
            view.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(icon,"rotation",0,90);
            // A zero duration sets the arrow's angle at once, so the restored state appears with
            // no visible motion.
            animator.setDuration(0).start();
            // Writes back the value just read, which turns a defaulted key into a stored entry.
            sp.edit().putBoolean(id,true).apply();
        } else {
            view.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(icon,"rotation",90,00);
            animator.setDuration(0).start();
            sp.edit().putBoolean(id,false).apply();
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The ImmersionBar settings that follow are collected on this one instance and take effect
        // when init is called at the end of the chain.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.ctl.setTitle("全部工具");
        binding.ctl.setSubtitle("汇聚超多实用工具");
        // The navigation icon is handled by a ToolsClickListener built with this activity.
        binding.toolbar.setNavigationOnClickListener(new ToolsClickListener(11, this));
        // States are restored before any header listener is attached, so no tap can toggle a
        // section before its saved state is applied.
        visibilty(binding.oneCard,binding.oneGo,"1");
        visibilty(binding.twoCard,binding.twoGo,"2");
        visibilty(binding.threeCard,binding.threeGo,"3");
        visibilty(binding.fourCard,binding.fourGo,"4");
        visibilty(binding.fiveCard,binding.fiveGo,"5");
        visibilty(binding.sixCard,binding.sixGo,"6");
        visibilty(binding.sevenCard,binding.sevenGo,"7");
        binding.one.setOnClickListener(new ViewClickListener(12, this));
        // Sections two and seven bind their private toggle by method reference and have no static
        // forwarder below.
        binding.two.setOnClickListener(this::toggleTwoSection);
        binding.three.setOnClickListener(new ToolClickListener(16, this));
        binding.four.setOnClickListener(new ButtonClickListener(16, this));
        binding.five.setOnClickListener(new ActivityClickListener5(14, this));
        binding.six.setOnClickListener(new HomeMenuClickListener(11, this));
        binding.seven.setOnClickListener(this::toggleSevenSection);
        // Toolbar menu clicks go to a DispatchCallback built with this activity, and
        // handleMenuItemClick is exposed statically further down.
        binding.toolbar.setOnMenuItemClickListener(new DispatchCallback(0, this));
        // Chips are added last, and each group receives the title array with the same number.
        initChipGroup(binding.oneGroup, title1);
        initChipGroup(binding.twoGroup, title2);
        initChipGroup(binding.threeGroup, title3);
        initChipGroup(binding.fourGroup, title4);
        initChipGroup(binding.fiveGroup, title5);
        initChipGroup(binding.sixGroup, title6);
        initChipGroup(binding.sevenGroup, title7);
    }


    // Entry points called by the shared click listener classes
    public static void onToolsClick(ToolsActivity activity, View v) {
        // Forwards to the private goBack, which is how code outside the class triggers the back
        // action for this instance.
        activity.goBack(v);
    }

    /**
     * These public static forwarders let code outside the class reach the private section toggles
     * when given the activity instance.
     */
    public static void toggleOneSection(ToolsActivity activity, View v) {
        activity.toggleOneSection(v);
    }

    public static void toggleThreeSection(ToolsActivity activity, View v) {
        activity.toggleThreeSection(v);
    }

    public static void toggleFourSection(ToolsActivity activity, View v) {
        activity.toggleFourSection(v);
    }

    public static void toggleFiveSection(ToolsActivity activity, View v) {
        activity.toggleFiveSection(v);
    }

    public static void toggleSixSection(ToolsActivity activity, View v) {
        activity.toggleSixSection(v);
    }

    /**
     * Passes along the private handler's result, which is false in every case.
     */
    public static boolean handleMenuItemClick(ToolsActivity activity, MenuItem item) {
        return activity.handleMenuItemClick(item);
    }
}
