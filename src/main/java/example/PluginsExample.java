package example;

import android.Manifest;
import android.content.Context;

import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.permissions.PermissionsPlugin;
import app.signature.SignaturePlugin;
import app.system.SystemChannel;
import deviceinfo.DeviceInfoPlugin;

/**
 * Plays the host on the stand-in embedding: attaches the plugins, sends each its method calls and
 * prints the replies, then prints the message SystemChannel sends on flutter/system.
 */
public final class PluginsExample {

    public static void run(Context context, PrintStream out) {
        f4.a_2 messenger = new f4.a_2();
        j4.a_2.b_2 binding = new j4.a_2.b_2(context, messenger);
        new PermissionsPlugin().d(binding);
        new DeviceInfoPlugin().d(binding);
        new SignaturePlugin().d(binding);
        SystemChannel system = new SystemChannel(messenger);

        call(messenger, "dev.fluttercommunity.plus/device_info", "getAndroidDeviceInfo", null, out);
        call(messenger, "package_decoder", "getTure", null, out);
        String permissions = "flutter.baseflow.com/permissions/methods";
        call(messenger, permissions, "checkPermissionStatus", Manifest.permission.CAMERA, out);
        call(messenger, permissions, "checkServiceStatus", Manifest.permission.ACCESS_FINE_LOCATION, out);
        call(messenger, permissions, "shouldShowRequestPermissionRationale", Manifest.permission.CAMERA, out);
        call(messenger, permissions, "requestPermissions",
                Collections.singletonList(Manifest.permission.CAMERA), out);
        call(messenger, permissions, "openAppSettings", null, out);

        // The Dart side's end of flutter/system: shows the JSON text it receives.
        messenger.setMessageHandler("flutter/system", (message, reply) ->
                out.println("flutter/system <- " + StandardCharsets.UTF_8.decode((ByteBuffer) message)));
        system.sendMemoryPressureWarning();
    }

    private static void call(r4.b_2 messenger, String channel, String method, Object arguments, PrintStream out) {
        new r4.j_2(messenger, channel).invokeMethod(method, arguments, new r4.j_2.d_2() {
            @Override
            public void a(String code, String message, Object details) {
                out.println(method + " -> error " + code + ": " + message);
            }

            @Override
            public void b(Object result) {
                out.println(method + " -> " + (result instanceof byte[] ? toHex((byte[]) result) : result));
            }

            @Override
            public void c() {
                out.println(method + " -> not implemented");
            }
        });
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
