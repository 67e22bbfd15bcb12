/*
 * Reports a permission's status for the given Context through a callback, as 1 for granted and 0
 * otherwise.
 */
package app.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers a permission's status from the Context's own permission check.
 */
public final class StatusManager {
    public static final int DENIED = 0;
    public static final int GRANTED = 1;

    public interface StatusCallback {
        void onResult(int permissionStatus);
    }

    public void checkPermissionStatus(String permission, Context context, StatusCallback callback) {
        callback.onResult(toStatus(context.checkSelfPermission(permission)));
    }

    /**
     * Package-private and shared with PermissionListener, so checked and requested permissions map
     * to the same two values.
     */
    static int toStatus(int grantResult) {
        return grantResult == PackageManager.PERMISSION_GRANTED ? GRANTED : DENIED;
    }
}
