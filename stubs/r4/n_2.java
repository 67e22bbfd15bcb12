// Stand-in for Flutter's PluginRegistry.Registrar (the older plugin API): registers a plugin's
// Activity listeners.
package r4;

public interface n_2 {
    void a(RequestPermissionsResultListener listener);

    void b(ActivityResultListener listener);
}
