package com.nornenia.app.activity;

import android.content.Intent;
import android.view.View;

import com.nornenia.app.base.BaseAdapter;

import util.DialogHelper;

import java.util.HashMap;

/**
 * position is fixed when the listener is built and is forwarded to the next screen. pos is the row
 * clicked in the adapter.
 */
public final class LanItemClickListener implements BaseAdapter.OnItemClickListener {
    public final LanSearchHandler outer;
    public final int position;

    public LanItemClickListener(LanSearchHandler outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onItemClick(View view, int pos, Object item) {
        HashMap hashmap = (HashMap) item;
        // A missing "time" value becomes the text "null", so such entries never match the folder
        // check and open app details.
        LanSearchHandler lansearchhandler = outer;
        // Entries marked as a folder open the folder listing, others open the app details
        if (String.valueOf(hashmap.get("time")).contains("文件夹")) {
            Intent intent = new Intent(
                lansearchhandler.outer,
                LanFloderActivity.class
            );
            // The link is "http", then the part of the activity url that extractBetween takes
            // between "http" and ".com/", then ".com/" and the item id.
            intent.putExtra("url", "http" + DialogHelper.between(
                lansearchhandler.outer.url, "http", ".com/") + ".com/" + hashmap.get("id"));
            intent.putExtra("position", position);
            lansearchhandler.outer.startActivity(intent);
        } else {
            Intent intent2 = new Intent(
                lansearchhandler.outer,
                LanAppDetailsActivity.class
            );
            // replace removes every ".apk" in the name, not only a trailing one.
            intent2.putExtra("title", String.valueOf(hashmap.get("name_all"))
                .replace(".apk", ""));
            intent2.putExtra("size", String.valueOf(hashmap.get("size")));
            intent2.putExtra("time", String.valueOf(hashmap.get("time")));
            intent2.putExtra("image", "https://image.woozooo.com/image/ico/" + hashmap.get("ico"));
            // The id here is read from listmap at pos, not from the clicked item, so listmap must
            // stay in step with the adapter rows.
            intent2.putExtra("url", "http" + DialogHelper.between(
                lansearchhandler.outer.url, "http", ".com/") + ".com/" + ((HashMap) lansearchhandler.outer.listmap.get(pos)).get("id"));
            intent2.putExtra("position", position);
            lansearchhandler.outer.startActivity(intent2);
        }
    }
}
