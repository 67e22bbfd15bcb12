/*
 * Wraps one app-private SharedPreferences file, chosen by name at construction, with string
 * writes, key checks and string reads.
 */
package deviceidentity;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
  public final SharedPreferences prefs;

  public PrefsStore(final Context context, final String preferenceName) {
    this.prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
  }

  public void putString(final String key, final String value) {
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    // apply updates memory at once and writes to disk asynchronously, so immediate reads see the
    // new value; a null value removes the key.
    editor.apply();
  }

  public boolean hasKey(final String key) {
    return prefs.contains(key);
  }

  public String getString(final String key) {
    // Returns null when the key is absent.
    return prefs.getString(key, null);
  }
}
