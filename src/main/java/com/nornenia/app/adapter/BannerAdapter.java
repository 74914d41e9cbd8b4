/*
 * Banner pager adapter whose page click asks a server where to go before opening anything. Binding
 * shows the item's image with a fade and its title. A click posts the item's link as "id" to an
 * endpoint under a decoded base address. If the reply's "msg" contains "跳转", BrowserActivity opens
 * with the reply's "link". The shared DialogHelper loading dialog blocks repeat taps while a
 * request is in flight.
 */
package com.nornenia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media.R;

import com.bumptech.glide.Glide;
import com.nornenia.app.activity.BrowserActivity;
import com.nornenia.app.activity.FirstActivity;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import codec.UrlHelper;
import fade.FadeTransition;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import model.BannerItem;
import com.google.gson.Gson;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import util.DialogHelper;
import util.Callback;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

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

            // Glide.with(bannerImage) scopes the load to the image view's host, and FadeTransition
            // fades the picture in.
            Glide.with(bannerImage).load(data.imageUrl).transition(DrawableTransitionOptions.with(new FadeTransition(300, true))).into(bannerImage);
            title.setText(data.title);

            // A tap does nothing while the loading dialog is up. Otherwise the shared DialogHelper dialog shows
            // until the request finishes, and both callbacks dismiss it.
            cardView.setOnClickListener(view -> {
                Context context=view.getContext();
                if (!DialogHelper.isLoading()) {
                    DialogHelper.showLoading(view.getContext());
                    try {
                        HttpRequestBuilder req = new HttpRequestBuilder();
                        // concat appends "api/frie_api.php" to the decoded base string directly,
                        // with no separator added.
                        req.url = UrlHelper.decode("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").
                                concat("api/frie_api.php");
                        // The server receives the banner item's link as the id; the link is not
                        // opened directly.
                        req.addParam("id", data.link);
                        req.post().enqueue(new Callback(1) {
                            @Override
                            public void onSuccess(Object object) {
                                String str = (String) object;
                                // The dialog is dismissed before any parsing, so a malformed reply
                                // still clears it.
                                DialogHelper.loadingDialog.dismiss();
                                try {
                                    List<HashMap<String,Object>> datas=new ArrayList<>();
                                    for (int i = 0; i < FirstActivity.sybanner.size(); i++) {
                                        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                                        intent.putExtra("网址", String.valueOf(FirstActivity.sybanner.get(i).get("链接")));
                                    }
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Gson parses the reply into a HashMap. If the text is not
                                    // valid JSON, the JsonParseException is printed and nothing
                                    // opens.
                                    HashMap<String, Object> map = new Gson().fromJson(str, new ImageRequests().getType());
                                    // The "msg" value is tested as text for the substring "跳转".
                                    // Any other message, or a missing one read as "null", leaves
                                    // the user on the current screen.
                                    if (String.valueOf(map.get("msg")).contains("跳转")) {
                                        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                                        // BrowserActivity receives the reply's "link" under the
                                        // "网址" extra, the same key Banner2Adapter uses for its
                                        // direct links.
                                        intent.putExtra("网址", String.valueOf(map.get("link")));
                                        view.getContext().startActivity(intent);
                                    }
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // A failed request only hides the dialog; the user gets no message
                                // and can tap again.
                                DialogHelper.loadingDialog.dismiss();
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        // An encoding failure while decoding the address or building the request
                        // is rethrown unchecked from the click handler.
                        throw new RuntimeException(e);
                    }
                }
            });
        }
}
