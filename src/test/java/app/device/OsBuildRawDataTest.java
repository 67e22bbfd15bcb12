package app.device;

import static org.junit.Assert.assertEquals;

import android.app.admin.DevicePolicyManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import app.media.CodecInfo;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class OsBuildRawDataTest {

  @Test
  public void itemsGiveThisDevicesValuesAsText() {
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.aac.decoder")
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)).build())
        .build());
    List<CodecInfo> codecs = new ArrayList<>();
    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
      codecs.add(new CodecInfo(info.getName(), Arrays.asList(info.getSupportedTypes())));
    }
    List<Pair<String, String>> providers = new ArrayList<>();
    StringBuilder providersText = new StringBuilder();
    for (Provider provider : Security.getProviders()) {
      providers.add(new Pair<>(provider.getName(), provider.getInfo()));
      providersText.append(provider.getName()).append(provider.getInfo());
    }
    String encryption = String.valueOf(RuntimeEnvironment.getApplication()
        .getSystemService(DevicePolicyManager.class).getStorageEncryptionStatus());
    String kernel = System.getProperty("os.version");
    OsBuildRawData data = new OsBuildRawData(Build.FINGERPRINT, Build.VERSION.RELEASE,
        String.valueOf(Build.VERSION.SDK_INT), kernel, codecs, encryption, providers);

    assertEquals(Build.FINGERPRINT, data.fingerprintItem().toString());
    assertEquals(Build.VERSION.RELEASE, data.androidVersionItem().toString());
    assertEquals("35", data.sdkVersionItem().toString());
    assertEquals(kernel, data.kernelVersionItem().toString());
    assertEquals("c2.test.aac.decoderaudio/mp4a-latm", data.codecsListItem().toString());
    assertEquals(encryption, data.encryptionStatusItem().toString());
    assertEquals(providersText.toString(), data.securityProvidersItem().toString());
  }
}
