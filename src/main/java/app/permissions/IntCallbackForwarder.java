/*
 * Adapts a PermissionListener integer result into a Flutter MethodChannel reply, passing the
 * received status unchanged to the wrapped Result's success.
 */
package app.permissions;

import io.flutter.plugin.common.MethodChannel;

public final class IntCallbackForwarder implements PermissionListener.IntResultCallback {
    public final MethodChannel.Result delegate;

    public IntCallbackForwarder(MethodChannel.Result callback) {
        delegate = callback;
    }

    @Override
    public final void onResult(int serviceStatus) {
        delegate.success(serviceStatus);
    }
}
