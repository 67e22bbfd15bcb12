/*
 * Registers a method channel when attached to a Flutter engine and routes its calls to
 * DeviceInfoMethodHandler. On detach it removes the handler and drops the channel, so setup must
 * come before teardown.
 */
package deviceinfo;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class DeviceInfoPlugin implements FlutterPlugin {
  public MethodChannel channel;

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding pluginBinding) {
    teardownChannel();
  }

  /**
   * The context is used only to pass its ContentResolver and PackageManager to the handler.
   */
  public final void setupChannel(BinaryMessenger messenger, Context context) {
    channel = new MethodChannel(messenger, "dev.fluttercommunity.plus/device_info");
    final DeviceInfoMethodHandler handler =
            new DeviceInfoMethodHandler(
                    context.getContentResolver(),
                    context.getPackageManager());
    channel.setMethodCallHandler(handler);
  }

  /**
   * This needs a prior setupChannel, since a null channel throws here; the handler is cleared
   * before the reference is dropped so that no further calls reach it.
   */
  public final void teardownChannel() {
    channel.setMethodCallHandler(null);
    channel = null;
  }

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    setupChannel(flutterPluginBinding.getBinaryMessenger(), flutterPluginBinding.getApplicationContext());
  }
}
