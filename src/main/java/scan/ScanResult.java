/*
 * The derived predicates read the three flags. isTampered and hasWarning each look at one group;
 * isDetected, shouldCount and shouldReport look at all three; isCritical looks at the first two;
 * isWarning looks at the third. For example, (true, true, false) is detected and isWarning, but it
 * is neither critical nor hasWarning.
 */
package scan;

/**
 * The outcome of one check in three groups, each true when that group found nothing.
 */
public final class ScanResult {
    public final boolean primary;
    public final boolean secondary;
    public final boolean tertiary;

    public ScanResult(boolean primary, boolean secondary, boolean tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public boolean isTampered() {
        return !primary;
    }

    public boolean hasWarning() {
        return !secondary;
    }

    public boolean isDetected() {
        return !(primary && secondary && tertiary);
    }

    public boolean shouldCount() {
        return isDetected();
    }

    public boolean shouldReport() {
        return isDetected();
    }

    public boolean isCritical() {
        return !(primary && secondary);
    }

    public boolean isWarning() {
        return !tertiary;
    }

    @Override
    public String toString() {
        return "ScanResult(" + primary + ", " + secondary + ", " + tertiary + ")";
    }
}
