/*
 * Runs KeyStoreGuard against the device id kept in its prefs. On a first run with nothing stored,
 * the guard saves the current id and reports nothing. When a different id is already stored, it
 * marks its result critical, sets a flag to 1 and logs both the stored and the current id. Each
 * test gets a fresh guard and EventLog through the fields.
 */
package app.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.device.DeviceIdentity;

import config.ScanConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scan.EventLog;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreGuardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final EventLog events = new EventLog();
    private final KeyStoreGuard guard = new KeyStoreGuard(new ScanConfig(), events, app);

    @Test
    public void firstRunStoresTheDeviceIdAndFindsNothing() {
        // No AndroidKeyStore here and its name is hidden: the key check ends in its own catch.
        guard.run(app);
        assertFalse(guard.results.values().iterator().next().isDetected());
        assertTrue(guard.prefs.hasValue());
        assertTrue(events.entries.isEmpty());
    }

    @Test
    public void aChangedDeviceIdIsReportedAndRaisesTheFlag() {
        // Seeding a different stored id makes this run look like state carried over from another
        // device.
        guard.prefs.putValue("another-device");
        guard.run(app);
        assertTrue(guard.results.values().iterator().next().isCritical());
        assertTrue(guard.flags.values().contains(1));
        assertTrue(guard.log.get(0).contains("another-device"));
        // The log line carries both the stored and the current id, so the mismatch can be traced.
        assertTrue(guard.log.get(0).contains(DeviceIdentity.getDeviceId(app)));
    }
}
