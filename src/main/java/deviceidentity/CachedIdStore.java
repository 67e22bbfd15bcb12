/*
 * Persists a single cached id string in its own SharedPreferences file, and both the file name and
 * the key come from decoded constants. getCachedId returns null when nothing has been stored.
 */
package deviceidentity;

import android.content.Context;

import app.crypto.XorCipher;

public class CachedIdStore extends PrefsStore {

  static {
    XorCipher.decode("DDDFF5A23EB852038DBA60D1F7988B");
    XorCipher.decode("ECC6EDB429B56C2AAAA761");
  }

  public CachedIdStore(final Context context) {
    super(context, XorCipher.decode("DDDFF5A23EB852038DBA60D1F7988B"));
  }

  public String getCachedId() {
    if (hasKey(XorCipher.decode("ECC6EDB429B56C2AAAA761"))) {
      return getString(XorCipher.decode("ECC6EDB429B56C2AAAA761"));
    }
    return null;
  }

  /**
   * Passing null removes the key, so getCachedId then returns null.
   */
  public void putCachedId(final String id) {
    putString(XorCipher.decode("ECC6EDB429B56C2AAAA761"), id);
  }
}
