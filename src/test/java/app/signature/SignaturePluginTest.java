/*
 * Calls SignaturePlugin's "getTure" method on the "package_decoder" channel. With signing info
 * placed on this app's package, the reply is a success carrying the certificate bytes; without it,
 * the reply is an error.
 */
package app.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import example.Reply;

@RunWith(RobolectricTestRunner.class)
public class SignaturePluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DartExecutor messenger = new DartExecutor();

    @Before
    public void attach() {
        // Attaching registers the plugin's handler on messenger; no reference is kept because the
        // tests only talk through the channel.
        new SignaturePlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
    }

    @Test
    public void getTureAnswersTheSigningCertificateBytes() {
        byte[] certificate = {0x30, 0x03, 0x02, 0x01, 0x07};
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(new Signature[] {new Signature(certificate)});
        // Writes the signing info straight into the package manager's stored PackageInfo, so the
        // plugin's lookup of this package finds it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signingInfo;

        Reply reply = Reply.call(messenger, "package_decoder", "getTure", null);

        assertEquals("success", reply.kind);
        // The success value is the raw byte array, compared element by element with the bytes that
        // went in.
        assertArrayEquals(certificate, (byte[]) reply.value);
    }

    // Robolectric's own package carries no signing info: the handler's exception reaches the caller
    // as an error reply.
    @Test
    public void unsignedPackageAnswersAnError() {
        assertEquals("error", Reply.call(messenger, "package_decoder", "getTure", null).kind);
    }
}
