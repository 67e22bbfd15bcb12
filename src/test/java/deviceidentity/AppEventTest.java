/*
 * Checks the JSON that AppEvent.toJson builds from a version, an app id, a user id and an
 * identifier source. The values helper lists an object's values in iteration order, so the tests
 * match by count and content without naming keys. Nested objects are turned into value lists so
 * the build info and identifiers can be compared directly.
 */
package deviceidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppEventTest {

  private static List<Object> values(JSONObject json) throws Exception {
    List<Object> values = new ArrayList<>();
    // Only the values are collected; the tests never depend on key names.
    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
      values.add(json.get(keys.next()));
    }
    return values;
  }

  @Test
  public void jsonHoldsSharedFieldsBuildInfoAndIdentifiers() throws Exception {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "device-a");
    JSONObject json = new AppEvent("1.2", "app.id", "user-7",
        new IdentifierProvider(RuntimeEnvironment.getApplication())).toJson();

    List<Object> values = values(json);
    // Seven values with a user id here against six without one below shows that a null user id is
    // the single value dropped.
    assertEquals(7, values.size());
    assertTrue(values.contains("1.2") && values.contains("app.id") && values.contains("user-7"));
    List<Object> nested = new ArrayList<>();
    for (Object value : values) {
      if (value instanceof JSONObject) {
        nested.add(values((JSONObject) value));
      }
    }
    // Android's JSONObject keeps insertion order, so this expects the release, manufacturer and
    // model in that order.
    assertTrue(nested.contains(List.of(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL)));
    // The identifier object built from IdentifierProvider holds only the ANDROID_ID set above.
    assertTrue(nested.contains(List.of("device-a")));
  }

  @Test
  public void leavesOutMissingUserAndIdentifiers() throws Exception {
    // A source whose three ids are all null.
    IdentifierSource none = new IdentifierSource() {
      public String getOaid() { return null; }
      public String getVaid() { return null; }
      public String getAaid() { return null; }
    };
    List<Object> values = values(new AppEvent("1.2", "app.id", null, none).toJson());
    assertEquals(6, values.size());
    // The identifier object stays in the JSON but is empty when every id is null.
    assertTrue(values.stream().anyMatch(v -> v instanceof JSONObject && ((JSONObject) v).length() == 0));
  }
}
