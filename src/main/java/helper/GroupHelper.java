/*
 * Starts view intents for a messaging app's group-join link and shows a short toast when no
 * installed app handles them.
 */
package helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class GroupHelper {
    /** Opens QQ's join-group page for the group key; a toast when no QQ can open it. */
    public static void joinGroup(Context context, String key) {
        // The key is added as given to the end of an already percent-encoded link. It must
        // therefore hold no characters that need escaping.
        openQq(context, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)));
    }

    /** Starts a QQ link; a toast when no installed app opens it. */
    public static void openQq(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装手机QQ或版本不支持", Toast.LENGTH_SHORT).show();
        }
    }
}
