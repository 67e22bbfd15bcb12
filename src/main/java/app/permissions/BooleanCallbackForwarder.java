/*
 * Adapts a SettingsManager boolean result into a Flutter MethodChannel reply by passing the flag
 * unchanged to the wrapped Result's success.
 */
package app.permissions;

import io.flutter.plugin.common.MethodChannel;

public final class BooleanCallbackForwarder implements SettingsManager.ResultCallback {
    public final MethodChannel.Result delegate;

    public BooleanCallbackForwarder(MethodChannel.Result callback) {
        delegate = callback;
    }

    @Override
    public final void onResult(boolean granted) {
        delegate.success(granted);
    }
}
