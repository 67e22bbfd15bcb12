/*
 * Checks whether a value read from CheckProperties starts with one of two fixed prefixes or any
 * configured allowed prefix. runCheck passes checkAndReport to execute, which stores the match in
 * the prefix flag and wraps it in a ScanResult, then hands that result to reportResult.
 */
package app.integrity;

import android.content.Context;

import app.crypto.XorCipher;

import config.ScanConfig;

import prefs.PrefStore;

import props.CheckProperties;

import scan.EventLog;
import scan.ScanResult;

public class PrefixCheck extends BaseIntegrityCheck {

    private static final String PRIMARY_PREFIX = XorCipher.decode("EAD1F4FF3AB569349AA7618DEF9C89C569F6D1");
    private static final String SECONDARY_PREFIX = XorCipher.decode("EAD1F4FF33AE6C3190A72BC2E9898AC072F3D36C");

    public final CheckProperties props;

    public PrefixCheck(ScanConfig config, PrefStore settings, EventLog reporter, CheckProperties props) {
        super(config, settings, reporter);
        this.props = props;
    }

    private ScanResult checkAndReport() {
        final boolean matched = checkProperties(props);
        setFlag(matched);
        return new ScanResult(matched, true, true);
    }

    @Override
    public void check(Context ctx) {
        runCheck();
    }

    public final boolean checkProperties(CheckProperties props) {
        String value = props.getCheckedValue();
        // A null value is replaced by a fixed fallback string, so hasPrefix never gets null as
        // str.
        if (value == null) value = XorCipher.decode("E8DAFB");
        final boolean matchesPrimary = hasPrefix(value, PRIMARY_PREFIX);
        final boolean matchesSecondary = hasPrefix(value, SECONDARY_PREFIX);
        boolean matched = false;
        for (String prefix : props.getAllowedPrefixes()) {
            // The |= keeps matched true once any prefix hits while still testing every prefix; an
            // empty prefix always matches, and a null one makes startsWith throw
            // NullPointerException.
            matched |= hasPrefix(value, prefix);
        }
        matched |= (matchesSecondary || matchesPrimary);
        // Only a value that matched no prefix at all is logged.
        if (!matched) logValue(XorCipher.decode("FCD0F6B73DB26E2F94A24CCDEA8D86CD6CF9C271B242D7E58C0ED90E"), value);
        return matched;
    }

    public void runCheck() {
        reportResult(execute(this::checkAndReport));
    }

    public final boolean hasPrefix(String str, String prefix) {
        return str.startsWith(prefix);
    }

}
