/*
 * Base class for checks. run calls onCreate and then check, and both are empty here for subclasses
 * to override. Results, counts, flags and log lines accumulate in public insertion-ordered maps
 * and a list, which the caller reads after run. Several methods are synonyms for one
 * implementation: execute, runCheck and runSafely all go through runGuarded, and the publish,
 * store and record variants delegate the same way.
 */
package scan;

import android.content.Context;

import config.ScanConfig;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Base of every check: run(Context) calls onCreate then check; results, counts, flags and log
 * lines are kept here for the caller to read.
 */
public abstract class BaseTask {
    public final ScanConfig config;
    /**
     * Keyed by name; a later result under the same name replaces the earlier one but keeps its
     * first position.
     */
    public final Map<String, ScanResult> results = new LinkedHashMap<>();
    public final Map<String, Integer> counts = new LinkedHashMap<>();
    public final Map<String, Integer> flags = new LinkedHashMap<>();
    public final List<String> log = new ArrayList<>();

    public BaseTask(ScanConfig config) {
        this.config = config;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isRequired() {
        return true;
    }

    public void onCreate(Context context) {
    }

    public void check(Context context) {
    }

    public void run(Context context) {
        onCreate(context);
        check(context);
    }

    /**
     * Runs the check; a check that throws is logged as a failure and gives a result with nothing
     * found.
     */
    public ScanResult runGuarded(Supplier<ScanResult> check) {
        try {
            // Only RuntimeException is caught; checked exceptions cannot come from a Supplier, and
            // Errors propagate to the caller.
            return check.get();
        } catch (RuntimeException e) {
            // Logged under the subclass's simple name, with the exception's class and message
            // taken from toString.
            logFailure(getClass().getSimpleName(), e.toString());
            return new ScanResult(true, true, true);
        }
    }

    public ScanResult execute(Supplier<ScanResult> check) {
        return runGuarded(check);
    }

    public ScanResult runCheck(Supplier<ScanResult> check) {
        return runGuarded(check);
    }

    public ScanResult runSafely(Supplier<ScanResult> check) {
        return runGuarded(check);
    }

    public void recordResult(String name, ScanResult result) {
        results.put(name, result);
    }

    public void publishResult(String name, ScanResult result) {
        recordResult(name, result);
    }

    public void addCount(String name, int count) {
        // merge sums repeated counts: adding 2 and then 3 under one name stores 5.
        counts.merge(name, count, Integer::sum);
    }

    public void storeCount(String name, int count) {
        addCount(name, count);
    }

    public void recordCount(String name, int count) {
        addCount(name, count);
    }

    public void setFlag(String name, int value) {
        // Unlike counts, flags overwrite, so the last value set wins.
        flags.put(name, value);
    }

    public void logDetection(String category, String message) {
        log.add("detection " + category + ": " + message);
    }

    public void logFinding(String category, String message) {
        log.add("finding " + category + ": " + message);
    }

    public void logFailure(String category, String message) {
        log.add("failure " + category + ": " + message);
    }

    public void logError(String category, String message) {
        // Errors and failures share the same "failure" log prefix.
        logFailure(category, message);
    }

    public void logValue(String name, String value) {
        log.add("value " + name + ": " + value);
    }

    public void logEvent(String name, String message) {
        log.add("event " + name + ": " + message);
    }

    public void logCertificate(String name, X509Certificate certificate) {
        // Logs only the subject's distinguished name in RFC 2253 form, not the whole certificate.
        logValue(name, certificate.getSubjectX500Principal().getName());
    }
}
