/*
 * Searches an icon service for the typed keyword and lists the results. A tap opens a dialog whose
 * save button renders the icon's SVG to a 512×512 PNG in external storage. The end icon checks the
 * input and triggers the pull-to-refresh, whose listener runs load; SearchCallback parses the
 * reply and sends item taps to showIconDialog. load reads the text field again, so it searches
 * whatever is typed when the refresh fires.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caverock.androidsvg.SVG;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.adapter.IconSearchAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityIconSearchBinding;
import com.nornenia.app.databinding.DialogIconSearchBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import com.google.gson.Gson;
import layouts.SearchLayout;
import toast.ToastUtils;
import util.Callback;
import util.DialogHelper;

/**
 * Icon library search: icons ("name", "show_svg") found for a keyword; a tap offers to save the
 * icon as a picture.
 */
public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图标库搜索");
        binding.ctl.setSubtitle("点击图标保存");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.textInputLayout.setEndIconOnClickListener(new ToolClickListener(3, this));
        binding.srl.setOnRefreshListener(new MultiCallback(0, this));
    }

    private void search(View view) {
        // Empty input shows an error and starts no refresh.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("输入不能为空");
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        // The request itself is sent from the refresh listener, not from here.
        binding.srl.autoRefresh();
    }

    private void load(SmartRefreshLayout layout) {
        // Checked again because a pull can start a refresh without the button; with an empty field
        // the spinner is simply ended.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            layout.finishRefresh();
            return;
        }
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://www.iconfont.cn/api/icon/search.json";
        builder.addParam("q", String.valueOf(binding.textInputEditText.getText()));
        builder.addParam("sortType", "updated_at");
        builder.addParam("page", "1");
        // Only the first page is requested, with up to 54 icons, sent as POST parameters.
        builder.addParam("pageSize", "54");
        builder.post().enqueue(new SearchCallback(this));
    }

    /** Shows the icon with a button that saves it as a picture. */
    public void showIconDialog(HashMap map) {
        DialogIconSearchBinding dialogBinding = DialogIconSearchBinding.inflate(LayoutInflater.from(context));
        try {
            // A bad SVG only leaves the image empty; the dialog still opens.
            dialogBinding.img.setSVG(SVG.getFromString(String.valueOf(map.get("show_svg"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogBinding.title.setText(String.valueOf(map.get("name")));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).create();
        // The save button gets this dialog's binding and the row map, and saveIcon parses the SVG
        // again from the map.
        dialogBinding.button1.setOnClickListener(new DialogClickListener7(this, dialogBinding, map, 0));
        dialogBinding.button2.setOnClickListener(new DialogDismissClickListener(dialog, 0));
        dialog.show();
    }

    private void saveIcon(DialogIconSearchBinding dialogBinding, HashMap map, View view) {
        try {
            SVG svg = SVG.getFromString(String.valueOf(map.get("show_svg")));
            // Setting the document size to 512 makes the icon render at the bitmap's size.
            svg.setDocumentWidth(512);
            svg.setDocumentHeight(512);
            // ARGB_8888 keeps the transparency around the icon.
            Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            svg.renderToCanvas(new Canvas(bitmap));
            File dir = new File(Environment.getExternalStorageDirectory(), "/酷盒/图片/");
            dir.mkdirs();
            File file = new File(dir, "Icon-" + DialogHelper.timestamp() + ".png");
            // try-with-resources closes the stream even if compress throws; PNG is lossless, so
            // the quality value of 100 has no effect.
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ToastUtils.makeText(context, "已保存到" + file.getPath()).show();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText(context, "保存失败").show();
        }
    }

    /** Search reply ("data" then "icons"); a tapped icon goes to showIconDialog. */
    public static final class SearchCallback extends Callback {
        public final IconSearchActivity outer;

        public SearchCallback(IconSearchActivity activity) {
            super(1);
            this.outer = activity;
        }

        @Override
        public void onSuccess(Object o) {
            try {
                Gson parser = new Gson();
                HashMap<String, Object> map = parser.fromJson((String) o, new MapValueTypeToken().getType());
                // The reply nests the icons under "data", so it is unwrapped twice through
                // re-serialization.
                map = parser.fromJson(parser.toJson(map.get("data")), new MapValueTypeToken().getType());
                ArrayList<HashMap<String, Object>> listmap = parser.fromJson(parser.toJson(map.get("icons")), new MapListTypeToken4().getType());
                IconSearchAdapter adapter = new IconSearchAdapter(listmap);
                adapter.setOnItemClickListener(new ItemActionListener(1, this));
                outer.binding.rv.setAdapter(adapter);
                outer.binding.srl.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error ends the refresh as failed instead of leaving it spinning.
                onFailure(e);
            }
        }

        @Override
        public void onFailure(Exception e) {
            outer.binding.srl.finishRefresh(false);
        }
    }

    public static void handleClick(IconSearchActivity instance, View view) {
        instance.search(view);
    }
    public static void handleClick(IconSearchActivity instance, DialogIconSearchBinding binding, HashMap map, View view) {
        instance.saveIcon(binding, map, view);
    }
    public static void handleSearch(IconSearchActivity instance, SearchLayout layout) {
        // Passes the input layout as the view, which search does not use.
        instance.search(instance.binding.textInputLayout);
    }
    public static void onConfirmClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }
    public static void onRefresh(IconSearchActivity instance, SmartRefreshLayout layout) {
        instance.load(layout);
    }
}
