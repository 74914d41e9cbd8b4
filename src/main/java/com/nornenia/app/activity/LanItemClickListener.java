/*
 * Handles a tap on an entry of the LAN list. Entries whose time text contains the folder marker
 * open a folder listing, and others open an app details screen. Both links join the part of the
 * owning activity's url between "http" and ".com/" with an item id, and the position given at
 * construction goes along as an extra.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.view.View;

import com.nornenia.app.base.BaseAdapter;

import util.DialogHelper;

import java.util.HashMap;

public final class LanItemClickListener implements BaseAdapter.OnItemClickListener {
    public final LanSearchHandler outer;
    /**
     * Fixed when the listener is made; this is what is sent as the position extra, not the tapped
     * pos.
     */
    public final int position;

    public LanItemClickListener(LanSearchHandler outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onItemClick(View view, int pos, Object item) {
        HashMap entry = (HashMap) item;
        LanSearchHandler handler = outer;
        // Entries marked as a folder open the folder listing, others open the app details
        if (String.valueOf(entry.get("time")).contains("文件夹")) {
            Intent intent = new Intent(
                handler.outer,
                LanFloderActivity.class
            );
            // The link is "http", then the part of the activity url that DialogHelper.between takes
            // between "http" and ".com/", then ".com/" and the item id.
            intent.putExtra("url", "http" + DialogHelper.between(
                handler.outer.url, "http", ".com/") + ".com/" + entry.get("id"));
            intent.putExtra("position", position);
            handler.outer.startActivity(intent);
        } else {
            Intent details = new Intent(
                handler.outer,
                LanAppDetailsActivity.class
            );
            // Every ".apk" in the full name is removed to form the title; "demo.apk" gives "demo".
            details.putExtra("title", String.valueOf(entry.get("name_all"))
                .replace(".apk", ""));
            details.putExtra("size", String.valueOf(entry.get("size")));
            details.putExtra("time", String.valueOf(entry.get("time")));
            // The icon field is appended to a fixed image path; a missing field gives "null" at
            // the end.
            details.putExtra("image", "https://image.woozooo.com/image/ico/" + entry.get("ico"));
            details.putExtra("url", "http" + DialogHelper.between(
                handler.outer.url, "http", ".com/") + ".com/" + ((HashMap) handler.outer.listmap.get(pos)).get("id"));
            details.putExtra("position", position);
            handler.outer.startActivity(details);
        }
    }
}
