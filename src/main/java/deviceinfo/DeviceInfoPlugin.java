package deviceinfo;

import android.content.Context;

import r4.j_2;

public class DeviceInfoPlugin implements j4.a_2 {
  public j_2 channel;

  @Override
  public void a(j4.a_2.b_2 pluginBinding) {
    teardownChannel();
  }

  public final void setupChannel(r4.b_2 messager, Context context) {
    // The channel name must match the one used on the Dart side, or calls never reach this
    // handler.
    channel = new j_2(messager, "dev.fluttercommunity.plus/device_info");
    final DeviceInfoMethodHandler handler =
            new DeviceInfoMethodHandler(
                    context.getContentResolver(),
                    context.getPackageManager());
    channel.e(handler);
  }

  public final void teardownChannel() {
    // The handler is detached from the channel before the reference is dropped.
    channel.e(null);
    channel = null;
  }

  @Override
  public void d(j4.a_2.b_2 flutterPluginBinding) {
    setupChannel(flutterPluginBinding.b(), flutterPluginBinding.a());
  }
}
