/*
 * Banner pager adapter for BannerItem pages: each page shows the item's image, loaded by Glide
 * with a FadeTransition, and its title. The card's click goes to a ClickDispatcher built with 9
 * and the item. The static openLink forwards to the private handleClick, which opens
 * BrowserActivity with the item's link.
 */
package com.nornenia.app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media.R;

import com.bumptech.glide.Glide;
import com.nornenia.app.activity.BrowserActivity;
import com.nornenia.app.activity.ClickDispatcher;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import fade.FadeTransition;
import model.BannerItem;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import util.DialogHelper;

public class Banner2Adapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public int getLayoutId(int viewType) {
        return 2131427528;
    }

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        // binding data
        MaterialCardView cardView = holder.findViewById(2131230879);
        AppCompatImageView bannerImage = holder.findViewById(2131231097);
        TextView title = holder.findViewById(R.id.title);

        // Glide.with(view) scopes the request to the activity or fragment hosting the image view.
        Glide.with(bannerImage).load(data.imageUrl).transition(DrawableTransitionOptions.with(new FadeTransition(300, true))).into(bannerImage);
        title.setText(data.title);
        // A new dispatcher on each bind carries the item now shown, so a recycled page acts on its
        // current data.
        cardView.setOnClickListener(new ClickDispatcher(9,data));
    }

    private static void handleClick(BannerItem item, View view) {
        // Nothing opens while DialogHelper.isLoading() returns true. A null link is sent under
        // "网址" as the text "null".
        if (!DialogHelper.isLoading()) {
            Intent intent = new Intent(view.getContext(), BrowserActivity.class);
            intent.putExtra("网址", String.valueOf(item.link));
            view.getContext().startActivity(intent);
        }
    }

    public static void openLink(BannerItem item, View view) {
        handleClick(item, view);
    }
}
