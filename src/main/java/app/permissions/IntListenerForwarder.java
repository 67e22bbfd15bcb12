package app.permissions;

/**
 * Adapts the StatusManager int result to the delegate, passing the value unchanged.
 */
public final class IntListenerForwarder implements StatusManager.StatusCallback {
    public final r4.j_2.d_2 delegate;

    public IntListenerForwarder(r4.j_2.d_2 callback) {
        delegate = callback;
    }

    @Override
    public final void onResult(int permissionStatus) {
        delegate.b(permissionStatus);
    }
}
