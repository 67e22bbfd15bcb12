/*
 * Adapts a StatusManager integer status callback into a Flutter MethodChannel reply by handing the
 * value unchanged to the wrapped Result's success.
 */
package app.permissions;

import io.flutter.plugin.common.MethodChannel;

public final class IntListenerForwarder implements StatusManager.StatusCallback {
    public final MethodChannel.Result delegate;

    public IntListenerForwarder(MethodChannel.Result callback) {
        delegate = callback;
    }

    @Override
    public final void onResult(int permissionStatus) {
        delegate.success(permissionStatus);
    }
}
