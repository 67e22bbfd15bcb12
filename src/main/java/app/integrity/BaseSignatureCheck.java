/*
 * Base task for signature checks: reportResult stores a result under a fixed check id, then, while
 * ENABLE_INFO holds, adds one to its count if the result asks for counting and sends a report
 * event if it asks for reporting. Subclasses keep two separate outcomes, the signature result
 * through setFlag and a device setting result through setSettingFlag.
 */
package app.integrity;

import app.crypto.XorCipher;

import config.ScanConfig;

import prefs.PrefStore;
import prefs.StateKeys;

import scan.BaseTask;
import scan.EventLog;
import scan.ScanResult;

public abstract class BaseSignatureCheck extends BaseTask {

    private static final boolean ENABLE_INFO = XorCipher.decode("FBDBF5B43AA868").equals(XorCipher.decode("FBDBF5B43AA868"));

    private static final String CHECK_ID = XorCipher.decode("E8CEE99835AF682187A771DA");
    private static final String REPORT_TAG = XorCipher.decode("FDDFF4A13EA9");

    public final PrefStore settings;
    public final EventLog reporter;

    public BaseSignatureCheck(ScanConfig config, PrefStore settings, EventLog reporter) {
        super(config);
        this.settings = settings;
        this.reporter = reporter;
    }

    @Override
    public boolean isRequired() {
        // False here and in any subclass that doesn't override it.
        return false;
    }

    public void reportResult(ScanResult result) {
        final String scanId = CHECK_ID;
        recordResult(scanId, result);
        if (ENABLE_INFO) {
            if (result.shouldCount()) {
                addCount(scanId, 1);
            }
            if (result.shouldReport()) {
                reporter.report(1, REPORT_TAG);
            }
        }
    }

    public void setFlag(boolean on) {
        settings.putFlag(StateKeys.Flag.SIGNATURE, on);
    }

    public void setSettingFlag(boolean on) {
        settings.putFlag(StateKeys.Flag.SETTING, on);
    }
}
