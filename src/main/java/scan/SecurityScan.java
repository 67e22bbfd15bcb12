/*
 * Builds five checks that share one ScanConfig and one EventLog; four of them also share one
 * PrefStore, and the keystore check gets the Context instead. run executes the checks in list
 * order and prints, after each one, its results, counts and flags as value lists, followed by its
 * log lines. It then prints the shared events and every stored preference.
 */
package scan;

import android.content.Context;

import app.detect.RootDetector;
import app.integrity.PrefixCheck;
import app.integrity.SignatureCheck;
import app.security.KeyStoreGuard;

import config.ScanConfig;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import prefs.PrefStore;

import props.CheckProperties;

import root.detection.EnvironmentDetector;

/**
 * The start: creates every check over one config, flag store and event log, runs each on the
 * context and prints what it found and recorded.
 */
public final class SecurityScan {
    public final PrefStore store;
    public final EventLog events = new EventLog();
    public final List<BaseTask> checks;

    public SecurityScan(Context context, CheckProperties props) {
        final ScanConfig config = new ScanConfig();
        store = new PrefStore(context);
        // Arrays.asList gives a fixed-size list, and the order here is the run order.
        checks = Arrays.asList(
                new RootDetector(config, store, events),
                new EnvironmentDetector(config, store, events),
                new PrefixCheck(config, store, events, props),
                new SignatureCheck(config, store, events, props),
                new KeyStoreGuard(config, events, context));
    }

    public void run(Context context, PrintStream out) {
        for (BaseTask check : checks) {
            check.run(context);
            out.println(check.getClass().getSimpleName() + ": results=" + check.results.values()
                    + " counts=" + check.counts.values() + " flags=" + check.flags.values());
            for (String line : check.log) {
                out.println("  " + line);
            }
        }
        out.println("events: " + events.entries);
        // Read after all checks have run, so flags written by any of them show up.
        out.println("stored flags: " + store.prefs.getAll());
    }
}
