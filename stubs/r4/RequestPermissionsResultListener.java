// Stand-in for Flutter's PluginRegistry.RequestPermissionsResultListener: gets the Activity's
// onRequestPermissionsResult; true if the request was this listener's.
package r4;

public interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
