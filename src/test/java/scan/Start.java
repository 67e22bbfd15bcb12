/*
 * Runs the whole program once on Robolectric's application and prints what each part gives, with
 * no assertions: the security scan with an empty prefix, the plugin example, a self-signed
 * certificate that is built and parsed back, the key store certificate, the device id, an app
 * event as JSON, and the OS build data. Failures are not caught, apart from the key store step, so
 * any of them fails the test.
 */
package scan;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import app.device.DeviceIdentity;
import app.device.OsBuildRawData;
import app.media.CodecInfo;

import certificate.CertificateInfo;
import certificate.CertificateParser;

import deviceidentity.AppEvent;
import deviceidentity.IdentifierProvider;

import example.PluginsExample;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import keystore.RsaKeyStoreEntry;

import kotlin.Pair;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: runs every check, the Flutter plugins, the certificate and device identity
 * jobs on Robolectric's application, and prints what each does.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SecurityScan(app, SecurityScanTest.props(app, "")).run(app, System.out);
        PluginsExample.run(app, System.out);

        // One fresh RSA pair is both the certificate's key and its signer, and subject and issuer
        // share one name, so the certificate is self-signed.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X500Name name = new X500Name("CN=start");
        Date now = new Date();
        // 86400000 ms is 24 hours, so the certificate, with serial 1, is valid from now for one
        // day. The parser reads it back and only its subject is printed.
        System.out.println("certificate: " + new CertificateParser().parseCertificate(
                new CertificateInfo(name, BigInteger.ONE, now, new Date(now.getTime() + 86400000L), name, pair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate()))).getSubjectX500Principal());
        // Any exception from this step is printed instead of failing the run.
        try {
            RsaKeyStoreEntry.createSelfSignedCertificate(pair, now);
        } catch (Exception e) {
            System.out.println("key store certificate: " + e);
        }

        System.out.println("device id: " + DeviceIdentity.getDeviceId(app));
        System.out.println("event: " + new AppEvent("1.0", app.getPackageName(), null, new IdentifierProvider(app)).toJson());
        System.out.println(osBuildRawData(app));
    }

    /** This device's OS build values, codecs and security providers. */
    public static OsBuildRawData osBuildRawData(Context context) {
        List<CodecInfo> codecs = new ArrayList<>();
        // ALL_CODECS lists every codec on the device, each stored with its name and supported MIME
        // types.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            codecs.add(new CodecInfo(info.getName(), Arrays.asList(info.getSupportedTypes())));
        }
        List<Pair<String, String>> providers = new ArrayList<>();
        // Security.getProviders returns the installed providers in preference order, and that
        // order is kept.
        for (Provider provider : Security.getProviders()) {
            providers.add(new Pair<>(provider.getName(), provider.getInfo()));
        }
        // Under Robolectric, os.version is the host JVM's value, and the SDK level and the
        // encryption status constant are turned into strings.
        return new OsBuildRawData(Build.FINGERPRINT, Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT),
                System.getProperty("os.version"), codecs,
                String.valueOf(context.getSystemService(DevicePolicyManager.class).getStorageEncryptionStatus()), providers);
    }
}
