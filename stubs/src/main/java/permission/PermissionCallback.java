package permission;

import java.util.ArrayList;

/**
 * Stand-in for an XXPermissions-style permission library (not served by the registry; see
 * PermissionRequester): the outcome of a request.
 */
public interface PermissionCallback {
    void onGranted(ArrayList<?> granted, boolean all);

    void onDenied(ArrayList<?> denied, boolean never);
}
