/*
 * Runs RootDetector once against the real native checks and compares its stored flag, events and
 * result with what those checks report directly, so the test holds whether or not the host looks
 * tampered.
 */
package app.detect;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import config.ScanConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefKeys;
import prefs.PrefStore;

import scan.EventLog;

@RunWith(RobolectricTestRunner.class)
public class RootDetectorTest {
    @Test
    public void nativeFindingsSetTheTamperFlagAndRecordOneEvent() {
        Application app = RuntimeEnvironment.getApplication();
        PrefStore store = new PrefStore(app);
        EventLog events = new EventLog();
        RootDetector detector = new RootDetector(new ScanConfig(), store, events);
        detector.run(app);

        // The expected state is the OR of all three native checks, evaluated separately from the
        // detector.
        boolean tampered = NativeChecks.isRootDetected() | NativeChecks.isEmulatorDetected() | NativeChecks.isHookDetected();
        // The default is the opposite of the expected value, so a flag that was never written
        // fails the assertion.
        assertEquals(tampered, store.prefs.getBoolean(PrefKeys.Key.DETECTION_FLAG, !tampered));
        assertEquals(tampered ? 1 : 0, events.entries.size());
        assertEquals(tampered, detector.results.values().iterator().next().isTampered());
    }
}
