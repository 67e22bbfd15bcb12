/*
 * Runs PluginsExample.run with its output captured in memory and checks the printed line for each
 * plugin call and for the system message. A second test attaches the three plugins to one
 * messenger and checks that every channel answers an unknown method with notImplemented.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.permissions.PermissionsPlugin;
import app.signature.SignaturePlugin;
import deviceinfo.DeviceInfoPlugin;

@RunWith(RobolectricTestRunner.class)
public class PluginsExampleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void runPrintsEachPluginsReplyAndTheSystemMessage() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush pushes each printed line into bytes before the output is read back as a
        // string.
        PluginsExample.run(app, new PrintStream(bytes, true));
        String out = bytes.toString();

        assertTrue(out, out.contains("getAndroidDeviceInfo -> {"));
        // The application's package has no signing info here, so getTure answers with an error.
        assertTrue(out, out.contains("getTure -> error"));
        assertTrue(out, out.contains("checkPermissionStatus -> 0"));
        // run attaches no activity, so the permission request fails with NO_ACTIVITY.
        assertTrue(out, out.contains("requestPermissions -> error NO_ACTIVITY"));
        assertTrue(out, out.contains("openAppSettings -> true"));
        assertTrue(out, out.contains("flutter/system <- {\"type\":\"memoryPressure\"}"));
    }

    @Test
    public void unknownMethodNamesAnswerNotImplemented() {
        DartExecutor messenger = new DartExecutor();
        // One binding serves all three plugins; each registers under its own channel name on the
        // shared messenger.
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(app, messenger);
        new PermissionsPlugin().onAttachedToEngine(binding);
        new DeviceInfoPlugin().onAttachedToEngine(binding);
        new SignaturePlugin().onAttachedToEngine(binding);

        for (String channel : new String[] {"flutter.baseflow.com/permissions/methods",
                "dev.fluttercommunity.plus/device_info", "package_decoder"}) {
            // The channel name is the assertion message, so a failure shows which plugin answered
            // wrongly.
            assertEquals(channel, "notImplemented", Reply.call(messenger, channel, "unknown", null).kind);
        }
    }
}
