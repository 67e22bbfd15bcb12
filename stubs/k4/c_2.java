// Stand-in for Flutter's ActivityPluginBinding
// (io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding): the current Activity and
// the listeners plugins register on it.
package k4;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import r4.ActivityResultListener;
import r4.RequestPermissionsResultListener;

public final class c_2 {
    private final Activity activity;
    private final List<RequestPermissionsResultListener> permissionListeners = new ArrayList<>();
    private final List<ActivityResultListener> resultListeners = new ArrayList<>();

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public Activity d() {
        return activity;
    }

    public void a(RequestPermissionsResultListener listener) {
        permissionListeners.add(listener);
    }

    public void b(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    public void c(RequestPermissionsResultListener listener) {
        permissionListeners.remove(listener);
    }

    public void e(ActivityResultListener listener) {
        resultListeners.remove(listener);
    }

    // What the host's Activity does in its onRequestPermissionsResult: hand it to the listeners.
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (RequestPermissionsResultListener listener : new ArrayList<>(permissionListeners)) {
            handled = listener.onRequestPermissionsResult(requestCode, permissions, grantResults) || handled;
        }
        return handled;
    }
}
