/*
 * Robolectric tests of SecurityScan and its parts: a full run over the application, the ScanResult
 * flag groups, and BaseTask.runGuarded when a check throws. The props helper builds the
 * CheckProperties for these tests and is reused by Start. A full run is expected to record each of
 * its checks once, print a line for each check, and write every listed store key.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefKeys;
import prefs.StateKeys;
import prefs.StoreKeys;
import props.CheckProperties;

@RunWith(RobolectricTestRunner.class)
public class SecurityScanTest {
    /**
     * The prefix is the only varying argument; the package list holds just the app's own package
     * name.
     */
    static CheckProperties props(Context context, String prefix) {
        return new CheckProperties(context, List.of(prefix), List.of(context.getPackageName()), "");
    }

    @Test
    public void startRunsEveryCheckAndRecordsEachOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SecurityScan scan = new SecurityScan(app, props(app, "store."));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scan.run(app, new PrintStream(out));

        // The run is expected to build exactly five checks.
        assertEquals(5, scan.checks.size());
        for (BaseTask check : scan.checks) {
            // The simple class name is the assertion message, so a failure names the check that
            // recorded the wrong count.
            assertEquals(check.getClass().getSimpleName(), 1, check.results.size());
            assertTrue(out.toString().contains(check.getClass().getSimpleName() + ": results="));
        }
        // Each of these keys must be written by the run, whatever the checks found.
        for (String key : new String[]{PrefKeys.Key.DETECTION_FLAG, StoreKeys.Flags.DETECTED,
                StateKeys.Flag.PREFIX, StateKeys.Flag.SETTING}) {
            assertTrue(key, scan.store.hasKey(key));
        }
    }

    @Test
    public void resultGroupsDecideWhatIsReported() {
        // All three arguments true gives a result that flags nothing. With the third false, the
        // result counts as detected and is counted, reported and a warning, but is neither
        // tampered nor critical. With the second false, it has a warning and is critical, but is
        // not tampered.
        ScanResult clean = new ScanResult(true, true, true);
        assertFalse(clean.isDetected() || clean.isTampered() || clean.hasWarning() || clean.isCritical() || clean.isWarning());
        ScanResult third = new ScanResult(true, true, false);
        assertTrue(third.isDetected() && third.shouldCount() && third.shouldReport() && third.isWarning());
        assertFalse(third.isTampered() || third.isCritical());
        ScanResult second = new ScanResult(true, false, true);
        assertTrue(second.hasWarning() && second.isCritical());
        assertFalse(second.isTampered());
    }

    @Test
    public void aThrowingCheckIsLoggedAndCountsAsClean() {
        // An empty anonymous subclass is enough to reach runGuarded.
        BaseTask task = new BaseTask(new config.ScanConfig()) {};
        // The thrown exception is caught, its message goes into the task's log as one entry, and
        // the result reports nothing detected.
        ScanResult result = task.runGuarded(() -> { throw new IllegalStateException("broken"); });
        assertFalse(result.isDetected());
        assertEquals(1, task.log.size());
        assertTrue(task.log.get(0).contains("broken"));
    }
}
