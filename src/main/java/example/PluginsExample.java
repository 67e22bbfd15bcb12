/*
 * Drives the plugins end to end. It builds one DartExecutor as the messenger and attaches three
 * plugins to a binding over it. It then invokes methods on each plugin's channel name and prints
 * every success, error or not-implemented reply, with byte array results shown as hex. Last, it
 * installs a handler on flutter/system that prints incoming messages as UTF-8 text, then asks
 * SystemChannel to send a memory pressure warning.
 */
package example;

import android.Manifest;
import android.content.Context;

import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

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
        DartExecutor messenger = new DartExecutor();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(context, messenger);
        new PermissionsPlugin().onAttachedToEngine(binding);
        new DeviceInfoPlugin().onAttachedToEngine(binding);
        new SignaturePlugin().onAttachedToEngine(binding);
        SystemChannel system = new SystemChannel(messenger);

        // All calls come after every onAttachedToEngine, so each channel already has its handler
        // registered.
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
        // Sent only after the flutter/system handler above is registered, so the message has a
        // receiver that prints it.
        system.sendMemoryPressureWarning();
    }

    private static void call(BinaryMessenger messenger, String channel, String method, Object arguments, PrintStream out) {
        new MethodChannel(messenger, channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void error(String code, String message, Object details) {
                out.println(method + " -> error " + code + ": " + message);
            }

            @Override
            public void success(Object result) {
                // A byte[] has no readable toString, so byte results are printed as hex instead.
                out.println(method + " -> " + (result instanceof byte[] ? toHex((byte[]) result) : result));
            }

            @Override
            public void notImplemented() {
                out.println(method + " -> not implemented");
            }
        });
    }

    /**
     * Gives two lowercase hex digits per byte, in order; for example the bytes 0x0a and 0xff give
     * "0aff".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative byte as unsigned, so (byte) 0xff prints as ff rather
            // than a sign-extended value.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
