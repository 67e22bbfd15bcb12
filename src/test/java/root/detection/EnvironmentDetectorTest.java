/*
 * Robolectric tests of EnvironmentDetector, built over a PrefStore, an EventLog and a default
 * ScanConfig. Each test drives one check and then inspects detector.log, the stored flags or the
 * recorded events. Tests that point the shared static Indicators arrays at test values restore
 * them in a finally block, so later tests see the originals.
 */
package root.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import config.ScanConfig;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefStore;
import prefs.StoreKeys;

import scan.EventLog;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentDetectorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefStore store = new PrefStore(app);
    private final EventLog events = new EventLog();
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty log,
     * store and event list.
     */
    private final EnvironmentDetector detector = new EnvironmentDetector(new ScanConfig(), store, events);

    @Test
    public void runStopsWhereAHiddenNameIsNeededAndReportsNothing() {
        // The PATH variable's name is hidden: with the placeholder key no such variable exists,
        // so the checks end in the task's error handling.
        detector.run(app);
        // The default passed is true, so reading false proves the run wrote DETECTED as false
        // rather than leaving it unset.
        assertFalse(store.prefs.getBoolean(StoreKeys.Flags.DETECTED, true));
        assertTrue(events.entries.isEmpty());
        assertTrue(detector.log.get(detector.log.size() - 1).startsWith("failure"));
    }

    @Test
    public void writableDirIsAFindingAndStopsTheSearch() throws Exception {
        // writeCheckPaths is a static array shared by every detector, so its first entry is saved
        // here and put back in finally.
        String saved = Indicators.writeCheckPaths[0];
        File dir = tmp.newFolder();
        // TemporaryFolder gives a directory this process can write, so the first checked path is
        // now a hit.
        Indicators.writeCheckPaths[0] = dir.getPath();
        try {
            assertTrue(detector.checkWritableDirs());
            // A single entry shows the search ends at the first writable path found.
            assertEquals(1, detector.log.size());
            assertTrue(detector.log.get(0).endsWith(dir.getPath()));
        } finally {
            Indicators.writeCheckPaths[0] = saved;
        }
    }

    @Test
    public void anInstalledWatchedPackageIsAFinding() {
        // Robolectric's package manager starts without the watched package, so the check first
        // finds nothing.
        assertFalse(detector.checkInstalledPackages(app));
        PackageInfo info = new PackageInfo();
        info.packageName = Indicators.packageNames[0];
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(detector.checkInstalledPackages(app));
    }

    @Test
    public void nativeFlagFollowsTheNativeLibrary() {
        assertEquals(NativeBridge.isDetectedNative(), detector.checkNativeFlag());
        // The detector must agree with the native flag and log one entry only when that flag is
        // set.
        assertEquals(NativeBridge.isDetectedNative() ? 1 : 0, detector.log.size());
    }
}
