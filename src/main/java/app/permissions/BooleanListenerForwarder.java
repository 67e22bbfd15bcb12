package app.permissions;

/**
 * Adapts the PermissionListener boolean result to the delegate, passing the value unchanged.
 */
public final class BooleanListenerForwarder implements PermissionListener.BooleanResultCallback {
    public final r4.j_2.d_2 delegate;

    public BooleanListenerForwarder(r4.j_2.d_2 callback) {
        delegate = callback;
    }

    @Override
    public final void onResult(boolean isShown) {
        delegate.b(isShown);
    }
}
