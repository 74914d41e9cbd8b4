/*
 * Fetches the avatar categories once, builds one AvatarFragament per category id and puts them in
 * a ViewPager2 with one tab per category name. The loading dialog covers the request and is
 * dismissed on success and on failure alike.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.nornenia.app.adapter.ViewPager2Adapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityAvatarBinding;
import com.nornenia.app.fragment.AvatarFragament;

import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * Avatars: the categories of the avatar service as tabs, each a grid of avatars.
 */
public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("头像大全");
        binding.ctl.setSubtitle("点击头像保存");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener3(1, this));
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "http://service.avatar.adesk.com/v1/avatar/category";
        builder.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                // Dismissed before parsing, so a parse error cannot leave the dialog up.
                DialogHelper.loadingDialog.dismiss();
                try {
                    Gson parser = new Gson();
                    // The reply is unwrapped in steps: the top map, its res map, then its category
                    // list. Each step re-serializes the previous value so Gson yields the declared
                    // type.
                    HashMap<String, Object> map = parser.fromJson((String) o, new MapTypeRef().getType());
                    map = parser.fromJson(parser.toJson(map.get("res")), new MapTypeRef().getType());
                    ArrayList<HashMap<String, Object>> categories = parser.fromJson(parser.toJson(map.get("category")), new ArrayListMapTypeTokenF().getType());
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    // Fragments are added in category order, so tab position i shows fragment i.
                    for (HashMap<String, Object> category : categories) {
                        fragments.add(new AvatarFragament(String.valueOf(category.get("id"))));
                    }
                    binding.viewpager.setAdapter(new ViewPager2Adapter(AvatarActivity.this, fragments));
                    // attach links the tabs to the pager; the lambda looks up categories by
                    // position, which only works because that list matches the fragments list.
                    new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(String.valueOf(categories.get(position).get("name")))).attach();
                } catch (Exception e) {
                    // A parse error is only logged, and the screen is then left without tabs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                DialogHelper.loadingDialog.dismiss();
            }
        });
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    public static void handleClick(AvatarActivity instance, View view) {
        instance.onNavigation(view);
    }
}
