/*
 * Preference key names for the prefix, signature and setting flags.
 */
package prefs;

public interface StateKeys {
    interface Flag {
        String PREFIX = "prefix_flag";
        String SIGNATURE = "signature_flag";
        String SETTING = "setting_flag";
    }
}
