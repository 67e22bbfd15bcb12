// Stand-in for Flutter's PluginRegistry.ActivityResultListener: gets the Activity's
// onActivityResult; true if the result was this listener's.
package r4;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
