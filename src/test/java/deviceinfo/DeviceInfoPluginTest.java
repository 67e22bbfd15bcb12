/*
 * Calls getAndroidDeviceInfo on the device_info channel and checks that the success reply is a map
 * holding exactly brand, manufacturer and SDK version from Build.
 */
package deviceinfo;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import example.Reply;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoPluginTest {

    @Test
    public void getAndroidDeviceInfoAnswersBuildFields() {
        // The shadow Build values are set before the call, so the reply has to reflect them.
        ShadowBuild.setBrand("some-brand");
        ShadowBuild.setManufacturer("some-maker");
        DartExecutor messenger = new DartExecutor();
        new DeviceInfoPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));

        Reply reply = Reply.call(messenger, "dev.fluttercommunity.plus/device_info", "getAndroidDeviceInfo", null);

        Map<String, Object> expected = new HashMap<>();
        expected.put("brand", "some-brand");
        expected.put("manufacturer", "some-maker");
        expected.put("version", Build.VERSION.SDK_INT);
        assertEquals("success", reply.kind);
        // Map equality also fails if the plugin adds any extra key.
        assertEquals(expected, reply.value);
    }
}
