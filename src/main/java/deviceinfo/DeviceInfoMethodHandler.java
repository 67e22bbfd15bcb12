/*
 * Answers Flutter method-channel calls with a small map of Android build details.
 */
package deviceinfo;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DeviceInfoMethodHandler implements MethodChannel.MethodCallHandler {

  public DeviceInfoMethodHandler(
          ContentResolver contentResolver, PackageManager packageManager) {
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // Only getAndroidDeviceInfo is answered; every other method name goes to
    // result.notImplemented().
    if (call.method.equals("getAndroidDeviceInfo")) {
      // brand and manufacturer are strings, while version is the integer API level (for example 33
      // on API 33), not the release string.
      Map<String, Object> build = new HashMap<>();
      build.put("brand", Build.BRAND);
      build.put("manufacturer", Build.MANUFACTURER);
      build.put("version", Build.VERSION.SDK_INT);
      result.success(build);
    } else {
      result.notImplemented();
    }
  }
}
