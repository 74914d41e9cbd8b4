/*
 * Forwards check changes in a toggle button group to a static handler chosen by kind: 0 goes to
 * NewsActivity and every other value to VipActivity. The stored activity must be of that type.
 */
package com.nornenia.app.activity;

import com.nornenia.app.base.BaseActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final BaseActivity activity;

    public ToggleListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (kind == 0) {
            NewsActivity.onCheckedChanged((NewsActivity) activity, group, checkedId, isChecked);
        } else {
            VipActivity.onCheckedChanged((VipActivity) activity, group, checkedId, isChecked);
        }
    }
}
