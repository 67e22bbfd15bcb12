package app.permissions;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Answers the permission calls on the plugin's channel. Arguments are Android permission names:
 * one for a status, service status or rationale, a list for a request.
 */
public final class PermissionsMethodHandler implements r4.j_2.c_2 {
    private final Context context;
    private final SettingsManager settingsManager;
    private final PermissionListener permissionListener;
    private final StatusManager statusManager;
    private Activity activity;

    public PermissionsMethodHandler(Context context, SettingsManager settingsManager,
            PermissionListener permissionListener, StatusManager statusManager) {
        this.context = context;
        this.settingsManager = settingsManager;
        this.permissionListener = permissionListener;
        this.statusManager = statusManager;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void e(r4.i_2 call, r4.j_2.d_2 result) {
        switch (call.a) {
            case "checkPermissionStatus":
                statusManager.checkPermissionStatus((String) call.b, context, new IntListenerForwarder(result));
                break;
            case "checkServiceStatus":
                permissionListener.checkServiceStatus((String) call.b, context, new IntCallbackForwarder(result));
                break;
            case "requestPermissions":
                if (activity == null) {
                    noActivity(result);
                } else {
                    permissionListener.requestPermissions((List<String>) call.b, activity, result);
                }
                break;
            case "shouldShowRequestPermissionRationale":
                if (activity == null) {
                    noActivity(result);
                } else {
                    permissionListener.shouldShowRequestPermissionRationale(
                            (String) call.b, activity, new BooleanListenerForwarder(result));
                }
                break;
            case "openAppSettings":
                settingsManager.openAppSettings(context, new BooleanCallbackForwarder(result));
                break;
            default:
                result.c();
        }
    }

    private static void noActivity(r4.j_2.d_2 result) {
        result.a("NO_ACTIVITY", "Unable to detect current Android Activity.", null);
    }
}
