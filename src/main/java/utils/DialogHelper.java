package utils;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;

/** Another name of util.DialogHelper; Kotlin reaches statics only through their own class. */
public class DialogHelper extends util.DialogHelper {
    public static int dp2px(Context context, int dp) {
        return util.DialogHelper.dp2px(context, dp);
    }

    /** Rounds the card's corners: top-left, top-right, bottom-right, bottom-left, in px. */
    public static void setCornerRadius(Context context, MaterialCardView card, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        card.setShapeAppearanceModel(card.getShapeAppearanceModel().toBuilder()
                .setTopLeftCornerSize(topLeft)
                .setTopRightCornerSize(topRight)
                .setBottomRightCornerSize(bottomRight)
                .setBottomLeftCornerSize(bottomLeft)
                .build());
    }
}
