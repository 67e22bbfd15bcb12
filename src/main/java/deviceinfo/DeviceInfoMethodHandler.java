package deviceinfo;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import r4.i_2;
import r4.j_2;

public class DeviceInfoMethodHandler implements j_2.c_2 {

  public DeviceInfoMethodHandler(
          ContentResolver contentResolver, PackageManager packageManager) {
  }

  @Override
  public void e(i_2 call, j_2.d_2 result) {
    // Only getAndroidDeviceInfo is answered; every other method name goes to result.c().
    if (call.a.equals("getAndroidDeviceInfo")) {
      Map<String, Object> build = new HashMap<>();
      build.put("brand", Build.BRAND);
      build.put("manufacturer", Build.MANUFACTURER);
      // version holds the numeric SDK level, not the release string.
      build.put("version", Build.VERSION.SDK_INT);
      result.b(build);
    } else {
      result.c();
    }
  }
}
