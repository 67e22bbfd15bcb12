package app.permissions;

/**
 * Adapts the PermissionListener int result to the delegate, passing the value unchanged.
 */
public final class IntCallbackForwarder implements PermissionListener.IntResultCallback {
    public final r4.j_2.d_2 delegate;

    public IntCallbackForwarder(r4.j_2.d_2 callback) {
        delegate = callback;
    }

    @Override
    public final void onResult(int serviceStatus) {
        delegate.b(serviceStatus);
    }
}
