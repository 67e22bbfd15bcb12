// Stands in for the outside device-identifier service's fetch, which cannot be had: it reads this
// device's Settings.Secure.ANDROID_ID, up to options.attempts times, and fails when none is set.
// No advertising id (AAID) is known without the service.
package deviceid;

import android.content.Context;

import retry.RetryOptions;

public final class IdProvider {
  public static IdResult fetch(final Context context, final RetryOptions options) {
    for (int i = 0; i < options.attempts; i++) {
      final String id = DeviceIdentity.fallbackFromContext(context);
      if (id != null) {
        return new IdResult(new DeviceIdentity(id, DeviceIdentity.fallbackDefault()), null);
      }
    }
    throw new IllegalStateException("no device identifier");
  }
}
