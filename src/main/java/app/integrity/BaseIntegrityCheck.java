/*
 * Records a scan result under a fixed check id and, while ENABLE_INFO holds, also adds to a
 * counter and sends a report event as the result's flags ask. Subclasses supply the check itself
 * and store its outcome through setFlag.
 */
package app.integrity;

import app.crypto.XorCipher;

import config.ScanConfig;

import prefs.PrefStore;
import prefs.StateKeys;

import scan.BaseTask;
import scan.EventLog;
import scan.ScanResult;

public abstract class BaseIntegrityCheck extends BaseTask {

    /**
     * Compares two decodes of the same literal, so it holds whenever decoding is deterministic.
     */
    private static final boolean ENABLE_INFO = XorCipher.decode("FBDBF5B43AA868").equals(XorCipher.decode("FBDBF5B43AA868"));

    private static final String CHECK_ID = XorCipher.decode("FCD0F6B73DB26E2F94A256D7F68B82");
    private static final String REPORT_TAG = XorCipher.decode("FCD0EDA32EA8792391876BD0ED988BCD61ECDF77B37FEBFF8B1FDF");

    public final PrefStore settings;
    public final EventLog reporter;

    public BaseIntegrityCheck(ScanConfig config, PrefStore settings, EventLog reporter) {
        super(config);
        this.settings = settings;
        this.reporter = reporter;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    public void reportResult(ScanResult result) {
        final String scanId = CHECK_ID;
        // Recording happens regardless of ENABLE_INFO; only counting and reporting depend on it.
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
        settings.putFlag(StateKeys.Flag.PREFIX, on);
    }
}
