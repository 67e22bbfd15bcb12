/*
 * Drives PermissionsPlugin over its method channel the way Dart would, sending calls through a
 * DartExecutor and capturing each answer in a Reply. attach runs before every test and binds the
 * plugin first to the engine, then to a fully set-up Activity. Status, service and settings calls
 * answer from the application. Permission requests go through the activity and are only answered
 * once the binding forwards onRequestPermissionsResult. Rationale calls also need the activity,
 * and after detaching they fail with NO_ACTIVITY.
 */
package app.permissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import example.Reply;

@RunWith(RobolectricTestRunner.class)
public class PermissionsPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DartExecutor messenger = new DartExecutor();
    private final PermissionsPlugin plugin = new PermissionsPlugin();
    private Activity activity;
    private ActivityPluginBinding activityBinding;

    @Before
    public void attach() {
        // Engine attachment registers the channel handler on messenger, so it must come before any
        // call.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
        // setup() takes the activity through its start-up lifecycle so it can issue permission
        // requests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activityBinding = new ActivityPluginBinding(activity);
        plugin.onAttachedToActivity(activityBinding);
    }

    private Reply call(String method, Object arguments) {
        return Reply.call(messenger, "flutter.baseflow.com/permissions/methods", method, arguments);
    }

    @Test
    public void permissionStatusFollowsTheContextsGrant() {
        // Only CAMERA is granted, so RECORD_AUDIO, left untouched, must come back DENIED.
        shadowOf(app).grantPermissions(CAMERA);

        assertEquals(StatusManager.GRANTED, call("checkPermissionStatus", CAMERA).value);
        assertEquals(StatusManager.DENIED, call("checkPermissionStatus", RECORD_AUDIO).value);
    }

    @Test
    public void serviceStatusIsTheLocationSettingForLocationOnly() {
        // With location switched off, a location permission reports its service as disabled, while
        // CAMERA has no service and reports not applicable.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);

        assertEquals(PermissionListener.SERVICE_DISABLED, call("checkServiceStatus", ACCESS_FINE_LOCATION).value);
        assertEquals(PermissionListener.SERVICE_NOT_APPLICABLE, call("checkServiceStatus", CAMERA).value);
    }

    @Test
    public void requestGoesThroughTheActivityAndAnswersWithItsResult() {
        Reply reply = call("requestPermissions", Arrays.asList(CAMERA, RECORD_AUDIO));

        // The shadow records the request; its code and permission list are fed back into the
        // binding below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {CAMERA, RECORD_AUDIO}, request.requestedPermissions);
        // No answer yet: the request stays pending until a result arrives.
        assertNull(reply.kind);
        // A second request while the first is pending is answered at once with the error code
        // ALREADY_RUNNING.
        assertEquals("ALREADY_RUNNING", call("requestPermissions", Arrays.asList(CAMERA)).value);

        // Results follow the order of requestedPermissions, so CAMERA is granted and RECORD_AUDIO
        // denied, and the pending reply completes with a map of both.
        activityBinding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        Map<String, Integer> expected = new HashMap<>();
        expected.put(CAMERA, StatusManager.GRANTED);
        expected.put(RECORD_AUDIO, StatusManager.DENIED);
        assertEquals(expected, reply.value);
    }

    @Test
    public void rationaleComesFromTheActivityAndNeedsOne() {
        // The shadow package manager is told to ask for a rationale for CAMERA.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);

        assertEquals(true, call("shouldShowRequestPermissionRationale", CAMERA).value);

        // After detaching, the plugin has no activity, so the same call fails with the error code
        // NO_ACTIVITY.
        plugin.onDetachedFromActivity();
        assertEquals("NO_ACTIVITY", call("shouldShowRequestPermissionRationale", CAMERA).value);
    }

    @Test
    public void openAppSettingsStartsThisAppsDetailsPage() {
        assertEquals(true, call("openAppSettings", null).value);

        // The settings activity is started from the application, so its intent is recorded on the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data URI is package:<this package>, which points the settings page at this app.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), started.getData());
    }
}
