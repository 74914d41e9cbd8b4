/*
 * Routes list item clicks, activity results and tab setup to methods that act on one stored owner
 * object. Only onItemClick reads kind, which picks the branch and the types that the owner and the
 * clicked item are cast to. onActivityResult and onConfigureTab ignore kind. Each kind must be
 * paired with the matching owner type, and the instance registered only for the interface that
 * owner expects, or a ClassCastException is thrown on the first callback.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.nornenia.app.activity.disk.PanFourFragment;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.fragment.AppListFragment;
import com.nornenia.app.fragment.HomeOneFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.List;

public final class DispatchingCallback implements BaseAdapter.OnItemClickListener, ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {
    // Selects which callback body runs for the shared owner object.
    public final int kind;

    public final Object owner;

    public DispatchingCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Whatever kind was set, the result is treated as a picked image Uri for a
        // PictureNineActivity owner.
        PictureNineActivity.onImagePicked((PictureNineActivity) this.owner, (Uri) result);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Here the owner is a list, handed with the tab and its position to
        // HomeOneFragment.setTabTitle.
        HomeOneFragment.setTabTitle((List) this.owner, tab, position);
    }

    @Override
    public final void onItemClick(View view, int position, Object clicked) {
        // Kinds 0 and 1 act on an ApkActivity, 2 on a HistoryActivity listener, 3 on a
        // LanListCallback and 6 on a PanFourFragment; every other value falls to the
        // AppListFragment branch.
        switch (this.kind) {
            case 0:
                ApkActivity.onApkItemClick((ApkActivity) this.owner, view, (common.AppInfo) clicked, position);
                return;
            case 1:
                ApkActivity apkActivity = (ApkActivity) this.owner;
                common.AppInfo entry = (common.AppInfo) clicked;
                apkActivity.showDetails(entry, position);
                return;
            case 2: {
                HistoryActivity.one_itemClickListener historyListener = (HistoryActivity.one_itemClickListener) this.owner;
                HashMap historyMap = (HashMap) clicked;
                HistoryActivity historyActivity = historyListener.outer;

                // The message is the trimmed gk value of the activity's own listmap entry at
                // position, not of the clicked map, so the adapter rows and listmap must stay in
                // the same order.
                util.DialogHelper.showResult(historyActivity, "\u4e8b\u4ef6\u6982\u51b5",
                        String.valueOf(((HashMap) historyActivity.listmap.get(position)).get("gk")).trim());
                return;
            }
            case 3: {
                LanListCallback callback = (LanListCallback) this.owner;
                HashMap map = (HashMap) clicked;
                // String.valueOf turns a missing key or null value into the text null, so this is
                // true when the row has no size.
                boolean noSize = String.valueOf(map.get("size")).equals("null");
                LanFloderActivity activity = callback.outer;
                // A row without a size whose time lacks the folder marker is opened as a link via
                // ACTION_VIEW; a failure such as no app to handle it is only logged.
                if (noSize && !String.valueOf(map.get("time")).contains("\u6587\u4ef6\u5939")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(String.valueOf(map.get("url"))));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (String.valueOf(map.get("time")).contains("\u6587\u4ef6\u5939")) {
                    // Folder rows open another LanFloderActivity: the base address is rebuilt from
                    // the parent's url extra around the http and .com/ markers, the row's id is
                    // appended, and the parent's position (default 0) is carried on.
                    Intent intent = new Intent(activity.context, LanFloderActivity.class);
                    intent.putExtra("url",
                            "http" + util.DialogHelper.between(activity.getIntent()
                            .getStringExtra("url"), "http", ".com/") + ".com/" + map.get("id"));
                    intent.putExtra("position", activity.getIntent().getIntExtra("position", 0));
                    intent.putExtra("name", String.valueOf(map.get("name_all")));
                    activity.startActivity(intent);
                } else {
                    // The remaining rows have a size and open in LanAppDetailsActivity; the title
                    // drops .apk, so tool.apk becomes tool.
                    Intent intent = new Intent(activity.context, LanAppDetailsActivity.class);
                    intent.putExtra("title", String.valueOf(map.get("name_all")).replace(".apk", ""));
                    intent.putExtra("size", String.valueOf(map.get("size")));
                    intent.putExtra("time", String.valueOf(map.get("time")));
                    intent.putExtra("image", "https://image.woozooo.com/image/ico/" + map.get("ico"));
                    // Unlike the folder branch, the id is read from the activity's listmap at position
                    // rather than from the clicked map.
                    intent.putExtra("url",
                            "http" + util.DialogHelper.between(activity.getIntent()
                            .getStringExtra("url"), "http", ".com/") + ".com/"
                            + ((HashMap) activity.listmap.get(position)).get("id"));
                    // The whole list is passed on as Gson JSON, along with the forwarded position.
                    intent.putExtra("list", new com.google.gson.Gson().toJson(activity.list));
                    intent.putExtra("position", activity.getIntent().getIntExtra("position", 0));
                    activity.startActivity(intent);
                }
                return;
            }
            case 6: {
                PanFourFragment panFourFragment = (PanFourFragment) this.owner;
                HashMap hashMap = (HashMap) clicked;
                // Both buttons are built with null listeners; getButton returns them only once the
                // dialog is showing, which is when the on-show listener built from the fragment,
                // the dialog and the row runs.
                AlertDialog dialog = new MaterialAlertDialogBuilder(panFourFragment.context)
                        .setNeutralButton("\u590d\u5236", null).setPositiveButton("\u6253\u5f00", null).create();
                // The name is parsed as HTML in compact mode, so markup in it shows as styled text
                // instead of tags.
                dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(hashMap.get("name")), HtmlCompat.FROM_HTML_MODE_COMPACT));
                dialog.setMessage("https://www.aipanso.com" + hashMap.get("url"));
                dialog.setOnShowListener(new DialogShowListener3(panFourFragment, dialog, hashMap, 1));
                dialog.show();
                return;
            }
            default: {
                AppListFragment fragment = (AppListFragment) this.owner;
                HashMap appMap = (HashMap) clicked;
                // Opens app details with appid as a string; a missing appid arrives as the text
                // null.
                Intent intent = new Intent(fragment.context, AppDetailsActivity.class);
                intent.putExtra("appid", String.valueOf(appMap.get("appid")));
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
