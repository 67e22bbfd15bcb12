/*
 * Base for detectors that hold a preference store and an event log, and turn a ScanResult into a
 * stored flag, a recorded result and count under one fixed category, and a log event.
 */
package root.detection;

import app.crypto.XorCipher;
import config.ScanConfig;
import prefs.PrefStore;
import scan.BaseTask;
import scan.EventLog;
import scan.ScanResult;

public abstract class DetectorBase extends BaseTask {
    public final PrefStore storage;
    public final EventLog reporter;

    // Decoded at class load; the results are not kept.
    static {
        XorCipher.decode("FBD1F6A5");
        XorCipher.decode("F9CCF0A732B7682190AA44C0FA9C94D2");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public DetectorBase(ScanConfig config, PrefStore storage, EventLog reporter) {
        super(config);
        this.storage = storage;
        this.reporter = reporter;
    }

    public final void setDetected(boolean detected) {
        this.storage.putBoolean(prefs.StoreKeys.Flags.DETECTED, detected);
    }

    /**
     * The stored flag is overwritten on every call, so a clean result clears an earlier detection;
     * the count goes up by one only when shouldCount holds.
     */
    public void report(ScanResult result) {
        String category = XorCipher.decode("F9CCF0A732B7682190AA44C0FA9C94D2");
        setDetected(result.isDetected());
        recordResult(category, result);
        if (result.shouldCount()) {
            recordCount(category, 1);
        }
        if (result.isDetected()) {
            this.reporter.record(1, XorCipher.decode("FBD1F6A5"));
        }
    }
}
