/*
 * Writes the OS release string, manufacturer and model from android.os.Build into a flat JSON
 * object under decoded keys, and each call builds a new object.
 */
package deviceidentity;

import android.os.Build;

import app.crypto.XorCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceBuildInfo {

  static {
    XorCipher.decode("E6CDCFB429A864299B");
    XorCipher.decode("E4DFF7A43DBA6E3280BC60D1");
    XorCipher.decode("E4D1FDB437");
  }

  public JSONObject toJson() throws JSONException {
    JSONObject buildInfo = new JSONObject();
    buildInfo.put(XorCipher.decode("E6CDCFB429A864299B"), Build.VERSION.RELEASE);
    buildInfo.put(XorCipher.decode("E4DFF7A43DBA6E3280BC60D1"), Build.MANUFACTURER);
    buildInfo.put(XorCipher.decode("E4D1FDB437"), Build.MODEL);
    return buildInfo;
  }
}
