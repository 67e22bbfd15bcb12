/*
 * Shared base for detectors: report() turns a ScanResult into a stored tamper flag and a published
 * result. It also stores a count when the result carries a warning, and records an event-log entry
 * when it shows tampering.
 */
package app.detect;

import app.crypto.XorCipher;

import config.ScanConfig;

import prefs.PrefKeys;
import prefs.PrefStore;

import scan.BaseTask;
import scan.EventLog;
import scan.ScanResult;

public abstract class DetectorBase extends BaseTask {
	public final PrefStore settings;
	public final EventLog eventLog;

	static {
		XorCipher.decode("E1D1F6BA28");
	}

	public DetectorBase(ScanConfig scanConfig, PrefStore settings, EventLog eventLog) {
		super(scanConfig);
		this.settings = settings;
		this.eventLog = eventLog;
	}

	@Override
	public boolean isEnabled() {
		// Returns false for any subclass that does not override it.
		return false;
	}

	public void report(ScanResult result) {
		setTampered(result.isTampered());

		publishResult(XorCipher.decode("E1D1F6BA28"), result);

		if (result.hasWarning()) {
			storeCount(XorCipher.decode("E1D1F6BA28"), 1);
		}

		if (result.isTampered()) {
			eventLog.record(1, XorCipher.decode("E1D1F6BA28"));
		}
	}

	public final void setTampered(boolean tampered) {
		settings.putBoolean(PrefKeys.Key.DETECTION_FLAG, tampered);
	}
}
