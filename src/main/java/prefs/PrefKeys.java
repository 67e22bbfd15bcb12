/*
 * The preference key name for the detection flag, held as a nested constant.
 */
package prefs;

public interface PrefKeys {
    interface Key {
        String DETECTION_FLAG = "detection_flag";
    }
}
