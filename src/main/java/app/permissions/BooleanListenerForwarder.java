/*
 * Adapts a PermissionListener boolean result callback into a Flutter MethodChannel reply, sending
 * the received flag unchanged through the wrapped Result's success.
 */
package app.permissions;

import io.flutter.plugin.common.MethodChannel;

public final class BooleanListenerForwarder implements PermissionListener.BooleanResultCallback {
    public final MethodChannel.Result delegate;

    public BooleanListenerForwarder(MethodChannel.Result callback) {
        delegate = callback;
    }

    @Override
    public final void onResult(boolean isShown) {
        delegate.success(isShown);
    }
}
