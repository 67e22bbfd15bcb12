/*
 * Checks that DeviceIdentity.getDeviceId reads ANDROID_ID on first use, stores it in CachedIdStore
 * and keeps answering with the stored value afterwards, even when the setting changes. When no
 * ANDROID_ID is set, it answers with and stores the process-wide UuidHolder value.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import deviceidentity.CachedIdStore;
import deviceidentity.UuidHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private void setAndroidId(String id) {
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, id);
  }

  @Test
  public void fetchesOnceThenReusesCachedId() {
    setAndroidId("device-a");
    assertEquals("device-a", DeviceIdentity.getDeviceId(context));
    // Changing the setting after the first call shows the cache wins: the second call still gives
    // "device-a".
    setAndroidId("device-b");
    assertEquals("device-a", DeviceIdentity.getDeviceId(context));
    assertEquals("device-a", new CachedIdStore(context).getCachedId());
  }

  @Test
  public void withoutIdentifierFallsBackToProcessUuid() {
    // A null ANDROID_ID stands for a device that reports no identifier.
    setAndroidId(null);
    assertEquals(UuidHolder.getUuid(), DeviceIdentity.getDeviceId(context));
    assertEquals(UuidHolder.getUuid(), new CachedIdStore(context).getCachedId());
  }
}
