/*
 * Exercises PrefixCheck and SignatureCheck against a Robolectric package manager whose installer
 * name and signatures the tests set up. Both checks write into the test's shared PrefStore and
 * EventLog. Each test reads back the stored StateKeys flags, the check's own counts, results and
 * log, and the number of recorded events. CheckProperties supplies the two lists the checks
 * compare against, plus an empty final string.
 */
package app.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import config.ScanConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefStore;
import prefs.StateKeys;

import props.CheckProperties;

import scan.EventLog;

@RunWith(RobolectricTestRunner.class)
public class IntegrityChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefStore store = new PrefStore(app);
    private final EventLog events = new EventLog();

    private PrefixCheck prefixCheck(String allowed) {
        // The installer name is set before the check is built, so run always sees
        // "store.example.installer"; only the allowed prefix differs between tests.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store.example.installer");
        return new PrefixCheck(new ScanConfig(), store, events,
                new CheckProperties(app, List.of(allowed), List.of(), ""));
    }

    @Test
    public void installerWithAnAllowedPrefixPasses() {
        // "store.example" is a prefix of the installer name, so the check passes: the flag is true
        // and nothing is counted, reported or logged.
        PrefixCheck check = prefixCheck("store.example");
        check.run(app);
        // A default of false makes a missing flag fail, not pass.
        assertTrue(store.prefs.getBoolean(StateKeys.Flag.PREFIX, false));
        assertTrue(check.counts.isEmpty());
        assertTrue(events.entries.isEmpty());
        assertTrue(check.log.isEmpty());
    }

    @Test
    public void otherInstallerIsCountedReportedAndLogged() {
        // "other." does not begin the installer name, so this run should count one mismatch,
        // record one event and log the installer.
        PrefixCheck check = prefixCheck("other.");
        check.run(app);
        assertFalse(store.prefs.getBoolean(StateKeys.Flag.PREFIX, true));
        // Copying the values into a list asserts there is exactly one counter and that it holds 1.
        assertEquals(List.of(1), List.copyOf(check.counts.values()));
        assertEquals(1, events.entries.size());
        assertTrue(check.log.get(0).endsWith("store.example.installer"));
    }

    @Test
    public void signingCheckStoresBothFlagsUnderTheirOwnKeys() {
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        // One fixed signature is installed for this app's package so the check has a signer to
        // examine.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(app.getPackageManager()).installPackage(info);
        SignatureCheck check = new SignatureCheck(new ScanConfig(), store, events,
                new CheckProperties(app, List.of(), List.of("other.package"), ""));
        check.run(app);

        // The digest name is hidden, so no hash can match: the signer counts as different.
        assertTrue(store.prefs.getBoolean(StateKeys.Flag.SIGNATURE, false));
        // SETTING is stored false while SIGNATURE is true, showing the two outcomes are written
        // under separate keys.
        assertFalse(store.prefs.getBoolean(StateKeys.Flag.SETTING, true));
        assertTrue(check.results.values().iterator().next().isTampered());
        assertEquals(1, events.entries.size());
        // The newest log entry ends with this app's package name.
        assertTrue(check.log.get(check.log.size() - 1).endsWith(app.getPackageName()));
    }
}
