/*
 * The preference key name for the detected flag.
 */
package prefs;

public interface StoreKeys {
    interface Flags {
        String DETECTED = "detected_flag";
    }
}
