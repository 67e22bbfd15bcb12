/*
 * Connects a Flutter engine to Android permission handling. Attaching to the engine opens a method
 * channel and installs a PermissionsMethodHandler as its call handler. Attaching to an activity
 * hands that activity to the handler and registers one shared PermissionListener for activity
 * results and permission-request results. Detaching undoes each step, and the configuration-change
 * callbacks reuse the plain attach and detach paths. updateActivity does nothing while no handler
 * exists, so the engine attachment must come first for the handler to receive the activity.
 */
package app.permissions;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public final class PermissionsPlugin implements FlutterPlugin, ActivityAware {
    /**
     * Created once per plugin and passed to every handler that setupChannel builds, as well as to
     * the listener registrations. Results delivered to the activity therefore reach the same
     * object the handler uses.
     */
    public final PermissionListener permissionListener;
    public PluginRegistry.Registrar registrar;
    public PermissionsMethodHandler permissionManager;
    public ActivityPluginBinding activityBinding;
    public MethodChannel channel;

    public PermissionsPlugin() {
        this.permissionListener = new PermissionListener();
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        setupChannel(binding.getApplicationContext(), binding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        teardownChannel();
    }

    public final void setupChannel(Context context, BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, "flutter.baseflow.com/permissions/methods");
        // A new handler is built on every setup, so an activity set on an earlier handler is not
        // carried over.
        permissionManager = new PermissionsMethodHandler(
                context, new SettingsManager(), permissionListener, new StatusManager());
        channel.setMethodCallHandler(permissionManager);
    }

    public final void clearActivity() {
        if (permissionManager != null) {
            permissionManager.setActivity(null);
        }
    }

    public final void teardownChannel() {
        // Assumes setupChannel ran first; if channel is null this line throws
        // NullPointerException.
        channel.setMethodCallHandler(null);
        channel = null;
        this.permissionManager = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        updateActivity(binding.getActivity());

        this.activityBinding = binding;
        attachActivityListeners();
    }

    @Override
    public void onDetachedFromActivity() {
        clearActivity();

        detachActivityListeners();
    }

    public final void updateActivity(Activity activity) {
        if (permissionManager != null) {
            permissionManager.setActivity(activity);
        }
    }

    public final void detachActivityListeners() {
        if (activityBinding != null) {
            activityBinding.removeActivityResultListener(permissionListener);
            activityBinding.removeRequestPermissionsResultListener(permissionListener);
        }
    }

    // Listeners are registered through the registrar when one is set, otherwise through the activity binding.
    public final void attachActivityListeners() {
        if (registrar != null) {
            registrar.addActivityResultListener(permissionListener);
            registrar.addRequestPermissionsResultListener(permissionListener);
        } else if (activityBinding != null) {
            activityBinding.addActivityResultListener(permissionListener);
            activityBinding.addRequestPermissionsResultListener(permissionListener);
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }
}
