/*
 * Passes toggle-group check events to a static handler, together with the stored target, the
 * checked button id and its checked state.
 */
package com.nornenia.app.activity;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Routes the check event by kind. Kind 0 forwards to the picture activity.
 */
public final class PeriodToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final Object target;

    /**
     * For kind 0 the target must be a PictureWaterActivity, or the cast fails when a button is
     * checked.
     */
    public PeriodToggleListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        // Any kind other than 0 matches no case, so the event is ignored.
        switch (this.kind) {
            case 0:
                PictureWaterActivity.onGroupChecked((PictureWaterActivity) this.target, materialButtonToggleGroup, checkedId, isChecked);
                return;
        }
    }
}
