/*
 * Builds OsBuildRawData through Start.osBuildRawData and checks each item's text against the same
 * value read directly from Build, system properties, the codec list, DevicePolicyManager and the
 * security providers. Most expected texts are computed in the test from the running environment.
 * Only the SDK level and the codec entry registered here are fixed strings.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.app.admin.DevicePolicyManager;
import android.media.MediaFormat;
import android.os.Build;

import java.security.Provider;
import java.security.Security;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import scan.Start;

@RunWith(RobolectricTestRunner.class)
public class OsBuildRawDataTest {

  @Test
  public void itemsGiveThisDevicesValuesAsText() {
    // Registering one known codec makes the codec item predictable: its text is the name followed
    // by the mime type, "c2.test.aac.decoder" + "audio/mp4a-latm".
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.aac.decoder")
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)).build())
        .build());
    // The expected provider text joins each provider's name and info in provider order with no
    // separator.
    StringBuilder providersText = new StringBuilder();
    for (Provider provider : Security.getProviders()) {
      providersText.append(provider.getName()).append(provider.getInfo());
    }
    String encryption = String.valueOf(RuntimeEnvironment.getApplication()
        .getSystemService(DevicePolicyManager.class).getStorageEncryptionStatus());
    String kernel = System.getProperty("os.version");
    OsBuildRawData data = Start.osBuildRawData(RuntimeEnvironment.getApplication());

    assertEquals(Build.FINGERPRINT, data.fingerprintItem().toString());
    assertEquals(Build.VERSION.RELEASE, data.androidVersionItem().toString());
    // Expects the runtime SDK level to be 35, so this assertion depends on the API level the
    // Robolectric run emulates.
    assertEquals("35", data.sdkVersionItem().toString());
    assertEquals(kernel, data.kernelVersionItem().toString());
    assertEquals("c2.test.aac.decoderaudio/mp4a-latm", data.codecsListItem().toString());
    assertEquals(encryption, data.encryptionStatusItem().toString());
    assertEquals(providersText.toString(), data.securityProvidersItem().toString());
  }
}
