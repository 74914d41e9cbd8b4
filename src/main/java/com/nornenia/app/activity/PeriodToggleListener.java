package com.nornenia.app.activity;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Routes the check event by kind. Kind 0 forwards to the picture activity, and any other kind
 * treats target as the time picker view.
 */
public final class PeriodToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final Object target;

    public PeriodToggleListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        switch (this.kind) {
            case 0:
                PictureWaterActivity.onGroupChecked((PictureWaterActivity) this.target, materialButtonToggleGroup, checkedId, isChecked);
                return;
            default:
                com.google.android.material.timepicker.u641u645u636ufe9d_2 timePickerView = (com.google.android.material.timepicker.u641u645u636ufe9d_2) this.target;
                // Throws NullPointerException at once if target is null.
                timePickerView.getClass();
                // Only the newly checked button is acted on, so uncheck events are ignored.
                if (isChecked) {
                    // 1 when the PM button is checked, 0 otherwise
                    int period = checkedId == 2131231213 ? 1 : 0;
                    com.google.android.material.timepicker.ufeb5ufeb1ufeedu639_2 timeModel = timePickerView.ﺹﻅﻍز;
                    // Nothing changes if the period already matches, so the stored value is never
                    // shifted twice.
                    if (period != timeModel.ﺵبهﺩ) {
                        timeModel.ﺵبهﺩ = period;
                        int i = timeModel.فﻍﺥﻙ;
                        // Keeps the value on the 24-based scale. Switching to 1 turns 9 into 21;
                        // switching to 0 turns 15 into 3. A value already on the right side is
                        // left as is.
                        if (i < 12 && period == 1) {
                            timeModel.فﻍﺥﻙ = i + 12;
                            return;
                        } else if (i >= 12 && period == 0) {
                            timeModel.فﻍﺥﻙ = i - 12;
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
