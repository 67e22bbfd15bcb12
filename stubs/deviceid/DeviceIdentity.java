// Stands in for the outside device-identifier service's identity (OAID and VAID), which cannot be
// had: it answers from this device's Settings.Secure.ANDROID_ID.
package deviceid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentity {
  private final String oaid;
  private final String vaid;

  public DeviceIdentity(final String oaid, final String vaid) {
    this.oaid = oaid;
    this.vaid = vaid;
  }

  /** This device's ANDROID_ID, or null when it has none. */
  public static String fallbackFromContext(final Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /** No vendor id is known without the service. */
  public static String fallbackDefault() {
    return null;
  }

  public String getOaid() {
    return oaid;
  }

  public String getVaid() {
    return vaid;
  }
}
