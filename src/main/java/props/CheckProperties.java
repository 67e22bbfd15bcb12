package props;

import android.content.Context;

import java.util.List;

/**
 * What the app expects of itself: installer prefixes, package names and the signing hash. The
 * checked value is this app's installer, read when asked.
 */
public class CheckProperties {
    public final Context context;
    public final List<String> allowedPrefixes;
    public final List<String> allowedPackageNames;
    public final String expectedSignatureHash;

    public CheckProperties(Context context, List<String> allowedPrefixes, List<String> allowedPackageNames,
                           String expectedSignatureHash) {
        this.context = context;
        this.allowedPrefixes = allowedPrefixes;
        this.allowedPackageNames = allowedPackageNames;
        this.expectedSignatureHash = expectedSignatureHash;
    }

    @SuppressWarnings("deprecation")
    public String getCheckedValue() {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public List<String> getAllowedPrefixes() {
        return allowedPrefixes;
    }

    public List<String> getAllowedPackageNames() {
        return allowedPackageNames;
    }

    public String getExpectedSignatureHash() {
        return expectedSignatureHash;
    }
}
