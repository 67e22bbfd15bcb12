package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Requests permissions through the Activity and answers when the Activity hands back the result;
 * also answers the rationale question and the service status behind a permission.
 */
public final class PermissionListener implements PluginRegistry.ActivityResultListener,
        PluginRegistry.RequestPermissionsResultListener {
    private static final int REQUEST_CODE = 24;
    public static final int SERVICE_DISABLED = 0;
    public static final int SERVICE_ENABLED = 1;
    public static final int SERVICE_NOT_APPLICABLE = 2;

    private static final List<String> LOCATION_PERMISSIONS = Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION);

    // The reply of the request that waits for the Activity's result, if any.
    private MethodChannel.Result pendingResult;

    public interface BooleanResultCallback {
        void onResult(boolean isShown);
    }

    public interface IntResultCallback {
        void onResult(int serviceStatus);
    }

    // Only the location permissions have a service behind them: the device's location setting.
    public void checkServiceStatus(String permission, Context context, IntResultCallback callback) {
        if (!LOCATION_PERMISSIONS.contains(permission)) {
            callback.onResult(SERVICE_NOT_APPLICABLE);
            return;
        }
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        callback.onResult(locationManager.isLocationEnabled() ? SERVICE_ENABLED : SERVICE_DISABLED);
    }

    public void shouldShowRequestPermissionRationale(
            String permission, Activity activity, BooleanResultCallback callback) {
        callback.onResult(activity.shouldShowRequestPermissionRationale(permission));
    }

    // result gets a map of permission to status once onRequestPermissionsResult is called.
    public void requestPermissions(List<String> permissions, Activity activity, MethodChannel.Result result) {
        if (pendingResult != null) {
            result.error("ALREADY_RUNNING", "A request for permissions is already running.", null);
            return;
        }
        pendingResult = result;
        activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingResult == null) {
            return false;
        }
        Map<String, Integer> statuses = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            statuses.put(permissions[i], StatusManager.toStatus(grantResults[i]));
        }
        MethodChannel.Result result = pendingResult;
        pendingResult = null;
        result.success(statuses);
        return true;
    }

    // No request here goes through startActivityForResult, so no activity result is this listener's.
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
