package dialog;

import android.content.Context;

/** Another name of util.DialogHelper; show is its loading dialog. */
public class DialogHelper extends util.DialogHelper {
    public static void show(Context context) {
        showLoading(context);
    }
}
