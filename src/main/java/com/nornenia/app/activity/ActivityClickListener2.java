/*
 * Dispatches a view click to a handler chosen by kind, casting target to the screen or fragment
 * type that kind implies. Kinds 0 to 7 and 9 go to activities and kinds 10 to 12 go to fragments.
 * Kind 8 copies a ParseResult's text to the clipboard itself. Any other kind does nothing, because
 * the switch has no default.
 */
package com.nornenia.app.activity;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

import model.ParseResult;
import toast.ToastUtils;

public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Must agree with the runtime type of target; a mismatch shows up as a ClassCastException on
     * the first click.
     */
    public final int kind;
    public final Object target;

    public ActivityClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Base64Activity.handleClick((Base64Activity) this.target, view);
                return;
            case 1:
                DebugActivity.handleClick((DebugActivity) this.target, view);
                return;
            case 2:
                LiveListActivity.handleClick((LiveListActivity) this.target, view);
                return;
            case 3:
                PictureCompressActivity.handleClick((PictureCompressActivity) this.target, view);
                return;
            case 4:
                PlacardActivity.handleClick((PlacardActivity) this.target, view);
                return;
            case 5:
                SpecialActivity.handleClick((SpecialActivity) this.target, view);
                return;
            case 6:
                VideoParseActivity.handleClick((VideoParseActivity) this.target, view);
                return;
            case 7:
                VideoWallpaperTwoActivity.handleClick((VideoWallpaperTwoActivity) this.target, view);
                return;
            case 8:
                ParseResult result = (ParseResult) this.target;
                try {
                    // The clipboard comes from the clicked view's context, so this branch needs no
                    // activity; here target is the parsed result, not a screen.
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Service.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", result.getText()));
                    ToastUtils.makeText(view.getContext(), "复制成功").show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                WebCodeActivity.handleClick((WebCodeActivity) this.target, view);
                return;
            case 10:
                HomeFragment.openNews((HomeFragment) this.target, view);
                return;
            case 11:
                HomeMeFragment.openUserAgreement((HomeMeFragment) this.target, view);
                return;
            case 12:
                HomeToolsFragment.openWallpaperOne((HomeToolsFragment) this.target, view);
                return;
        }
    }
}
