// Stand-in for Flutter's PluginRegistry: the older plugin API's Registrar, which registers a
// plugin's Activity listeners, and those listeners.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface Registrar {
        void addRequestPermissionsResultListener(RequestPermissionsResultListener listener);

        void addActivityResultListener(ActivityResultListener listener);
    }

    // Gets the Activity's onActivityResult; true if the result was this listener's.
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    // Gets the Activity's onRequestPermissionsResult; true if the request was this listener's.
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
