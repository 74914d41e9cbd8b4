/*
 * Fragment with no view that opens a settings screen for the overlay permission as soon as it is
 * created. On return it creates, or fails, the EasyFloat window held in the static builder. The
 * builder must be set before the fragment is added. onActivityResult takes it, clears it and then
 * removes the fragment.
 */
package fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.permission.PermissionUtils;

/**
 * Headless fragment that asks for the overlay permission on its settings page and then creates
 * the waiting float window, or reports that it cannot.
 */
public class PermissionFragment extends Fragment {
    public static EasyFloat.Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 199 is the request code. onActivityResult does not compare it, so any result delivered
        // to this fragment ends the flow.
        startActivityForResult(permission.PermissionUtils.getSettingsIntent(getActivity(),
                java.util.Collections.singletonList(android.Manifest.permission.SYSTEM_ALERT_WINDOW)), 199);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EasyFloat.Builder waiting = builder;
        // Cleared before use so a second result cannot act on the same builder.
        builder = null;
        if (waiting != null) {
            if (PermissionUtils.checkPermission(getActivity())) {
                waiting.createWindow();
            } else {
                waiting.onCreateFailed("No permission exception. You need to turn on overlay permissions.");
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
