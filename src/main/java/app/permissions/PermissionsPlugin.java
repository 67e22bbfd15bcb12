package app.permissions;

import android.app.Activity;
import android.content.Context;

public final class PermissionsPlugin implements j4.a_2, k4.a_2 {
    public final PermissionListener permissionListener;
    public r4.n_2 registrar;
    public PermissionsMethodHandler permissionManager;
    public k4.c_2 activityBinding;
    public r4.j_2 channel;

    public PermissionsPlugin() {
        // One listener instance is shared by the handler and every registration, so detach removes
        // the same object that attach added.
        this.permissionListener = new PermissionListener();
    }

    @Override
    public void d(j4.a_2.b_2 binding) {
        setupChannel(binding.a(), binding.b());
    }

    @Override
    public void a(j4.a_2.b_2 binding) {
        teardownChannel();
    }

    public final void setupChannel(Context context, r4.b_2 messenger) {
        this.channel = new r4.j_2(messenger, "flutter.baseflow.com/permissions/methods");
        permissionManager = new PermissionsMethodHandler(
                context, new SettingsManager(), permissionListener, new StatusManager());
        channel.e(permissionManager);
    }

    public final void clearActivity() {
        // permissionManager exists only between setupChannel and teardownChannel. Activity changes
        // outside that window are ignored.
        if (permissionManager != null) {
            permissionManager.setActivity(null);
        }
    }

    public final void teardownChannel() {
        // Needs a prior setupChannel. Without it, channel is null and this call throws.
        channel.e(null);
        channel = null;
        this.permissionManager = null;
    }

    @Override
    public void f(k4.c_2 binding) {
        // This runs before the binding is stored. If the channel is not set up yet, the activity
        // is dropped.
        updateActivity(binding.d());

        this.activityBinding = binding;
        attachActivityListeners();
    }

    @Override
    public void i() {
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
            activityBinding.e(permissionListener);
            activityBinding.c(permissionListener);
        }
    }

    // Listeners are registered through the registrar when one is set, otherwise through the activity binding.
    public final void attachActivityListeners() {
        if (registrar != null) {
            registrar.b(permissionListener);
            registrar.a(permissionListener);
        } else if (activityBinding != null) {
            activityBinding.b(permissionListener);
            activityBinding.a(permissionListener);
        }
    }

    @Override
    public void g(k4.c_2 binding) {
        f(binding);
    }

    @Override
    public void j() {
        i();
    }
}
