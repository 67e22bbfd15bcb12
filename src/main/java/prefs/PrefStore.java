/*
 * Opens the scan_flags preference file through PrefsStore and writes booleans with apply.
 */
package prefs;

import android.content.Context;

import deviceidentity.PrefsStore;

/**
 * The checks' flags, kept in the app's private preferences.
 */
public class PrefStore extends PrefsStore {

    public PrefStore(final Context context) {
        super(context, "scan_flags");
    }

    public void putBoolean(final String key, final boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Same as putBoolean: apply updates the in-memory preferences at once and writes them to disk
     * later.
     */
    public void putFlag(final String key, final boolean on) {
        putBoolean(key, on);
    }
}
