/*
 * Dispatches channel calls by method name to StatusManager, PermissionListener or SettingsManager,
 * wrapping the channel's Result in forwarder objects to suit each callback style. The request and
 * rationale calls need an Activity and reply NO_ACTIVITY while setActivity has not supplied one or
 * has set null. The other calls use the Context given at construction. Unknown method names get
 * notImplemented.
 */
package app.permissions;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the permission calls on the plugin's channel. Arguments are Android permission names:
 * one for a status, service status or rationale, a list for a request.
 */
public final class PermissionsMethodHandler implements MethodChannel.MethodCallHandler {
    private final Context context;
    private final SettingsManager settingsManager;
    private final PermissionListener permissionListener;
    private final StatusManager statusManager;
    /**
     * Set through setActivity; while null, the request and rationale calls reply with the
     * NO_ACTIVITY error.
     */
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
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "checkPermissionStatus":
                // Needs only the Context, so it works with no Activity set.
                statusManager.checkPermissionStatus((String) call.arguments, context, new IntListenerForwarder(result));
                break;
            case "checkServiceStatus":
                permissionListener.checkServiceStatus((String) call.arguments, context, new IntCallbackForwarder(result));
                break;
            case "requestPermissions":
                // The request goes through the Activity, and the Result is handed on unwrapped:
                // PermissionListener keeps it and answers once the Activity reports the permission
                // outcome.
                if (activity == null) {
                    noActivity(result);
                } else {
                    permissionListener.requestPermissions((List<String>) call.arguments, activity, result);
                }
                break;
            case "shouldShowRequestPermissionRationale":
                if (activity == null) {
                    noActivity(result);
                } else {
                    permissionListener.shouldShowRequestPermissionRationale(
                            (String) call.arguments, activity, new BooleanListenerForwarder(result));
                }
                break;
            case "openAppSettings":
                // Uses the Context, not the Activity; this is why SettingsManager adds
                // FLAG_ACTIVITY_NEW_TASK when starting the settings page.
                settingsManager.openAppSettings(context, new BooleanCallbackForwarder(result));
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * The shared error reply for the two calls that need an Activity.
     */
    private static void noActivity(MethodChannel.Result result) {
        result.error("NO_ACTIVITY", "Unable to detect current Android Activity.", null);
    }
}
