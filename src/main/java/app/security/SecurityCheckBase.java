/*
 * Base for checks that report a ScanResult. onStateChanged records every result under one fixed
 * encoded key, then sets that key's flag to 1 for a critical result and appends the key to the
 * event log for a warning; the two tests are independent, so one result can do both.
 */
package app.security;

import config.ScanConfig;
import app.crypto.XorCipher;
import scan.BaseTask;
import scan.EventLog;
import scan.ScanResult;

public abstract class SecurityCheckBase extends BaseTask {

    public final EventLog eventSink;

    static {
        XorCipher.decode("EDDBEFB838BE4F2F9BAA6CCDFE");
    }

    public SecurityCheckBase(ScanConfig config, EventLog eventSink) {
        super(config);
        this.eventSink = eventSink;
    }

    @Override
    public boolean isEnabled() {
        // Returns false for any subclass that doesn't override it, KeyStoreGuard included.
        return false;
    }

    // Records the result and raises a flag or an event depending on its severity.
    public void onStateChanged(ScanResult result) {
        recordResult(XorCipher.decode("EDDBEFB838BE4F2F9BAA6CCDFE"), result);
        if (result.isCritical()) {
            setFlag(XorCipher.decode("EDDBEFB838BE4F2F9BAA6CCDFE"), 1);
        }
        if (result.isWarning()) {
            eventSink.append(1, XorCipher.decode("EDDBEFB838BE4F2F9BAA6CCDFE"));
        }
    }
}
