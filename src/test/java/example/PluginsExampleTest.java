package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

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
        PluginsExample.run(app, new PrintStream(bytes, true));
        String out = bytes.toString();

        assertTrue(out, out.contains("getAndroidDeviceInfo -> {"));
        assertTrue(out, out.contains("getTure -> error"));
        assertTrue(out, out.contains("checkPermissionStatus -> 0"));
        assertTrue(out, out.contains("requestPermissions -> error NO_ACTIVITY"));
        assertTrue(out, out.contains("openAppSettings -> true"));
        assertTrue(out, out.contains("flutter/system <- {\"type\":\"memoryPressure\"}"));
    }

    @Test
    public void unknownMethodNamesAnswerNotImplemented() {
        f4.a_2 messenger = new f4.a_2();
        j4.a_2.b_2 binding = new j4.a_2.b_2(app, messenger);
        new PermissionsPlugin().d(binding);
        new DeviceInfoPlugin().d(binding);
        new SignaturePlugin().d(binding);

        for (String channel : new String[] {"flutter.baseflow.com/permissions/methods",
                "dev.fluttercommunity.plus/device_info", "package_decoder"}) {
            assertEquals(channel, "notImplemented", Reply.call(messenger, channel, "unknown", null).kind);
        }
    }
}
