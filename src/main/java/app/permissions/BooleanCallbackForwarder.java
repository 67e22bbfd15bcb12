package app.permissions;

/**
 * Adapts the SettingsManager boolean result to the delegate, passing the value unchanged.
 */
public final class BooleanCallbackForwarder implements SettingsManager.ResultCallback {
    public final r4.j_2.d_2 delegate;

    public BooleanCallbackForwarder(r4.j_2.d_2 callback) {
        delegate = callback;
    }

    @Override
    public final void onResult(boolean granted) {
        delegate.b(granted);
    }
}
