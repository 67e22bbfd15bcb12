/*
 * Checks the running app's own identity: its signing certificates against an expected hash, its
 * package name against an allowed list, and, on devices older than Android O, one global setting.
 * check leads through reportChecks to runChecks inside execute; runChecks writes the setting flag
 * and the signature flag, then builds a ScanResult whose first argument is false when the signing
 * differs or the package name is not allowed. That result goes on to reportResult.
 */
package app.integrity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import app.crypto.XorCipher;

import config.ScanConfig;

import errors.CheckException;

import prefs.PrefStore;

import props.CheckProperties;

import scan.EventLog;
import scan.ScanResult;

import util.ByteArrays;

public final class SignatureCheck extends BaseSignatureCheck {

    public final CheckProperties props;

    public SignatureCheck(ScanConfig config, PrefStore settings, EventLog reporter, CheckProperties props) {
        super(config, settings, reporter);
        this.props = props;
    }

    private ScanResult runChecks(Context ctx) {
        final boolean settingEnabled = isLegacyDevice(ctx);
        setSettingFlag(settingEnabled);
        final boolean differentSigning = checkSignatures(ctx);
        setFlag(differentSigning);
        // The non-short-circuit | makes isPackageNameMismatch run, and log a mismatch, even when
        // the signing already differs.
        final boolean isSuspicious = differentSigning | isPackageNameMismatch(ctx);
        return new ScanResult(!isSuspicious, true, true);
    }

    public boolean checkSignatures(Context ctx) {
        final Signature[] signatures = getSignaturesSafe(ctx);
        // Only exactly one signature matching the expected hash counts as unchanged; an empty
        // array, or two signers even if one matches, returns true.
        if (signatures.length == 1 && matchesExpectedSignature(signatures[0])) return false;

        for (Signature signature : signatures) {
            // A failure for one signature is swallowed so the hashes and certificates of the rest
            // are still logged.
            try {
                logValue(XorCipher.decode("E1DFEA9835AD6C2A9CAA56CAFE9786D575EAD35CB44BE1F98D"), signatureHash(signature));
                final X509Certificate certificate = toCertificate(signature);
                logCertificate(XorCipher.decode("EADBEBA532BD642594BA60EAF79F88"), certificate);
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    public boolean isSettingEnabled(Context ctx) {
        return getSettingValue(ctx) == 1;
    }

    public int getSettingValue(Context ctx) {
        final int apiVersion = Build.VERSION.SDK_INT;
        final ContentResolver cv = ctx.getContentResolver();
        // Below Lollipop the value comes from Settings.Secure, from then on from Settings.Global;
        // a missing entry reads as 0.
        return (apiVersion < Build.VERSION_CODES.LOLLIPOP)
                ? Settings.Secure.getInt(cv, XorCipher.decode("E0D0EAA53AB761199BA16BFCF49895CA65ECE979AD5CF7"), 0)
                : Settings.Global.getInt(cv, XorCipher.decode("E0D0EAA53AB761199BA16BFCF49895CA65ECE979AD5CF7"), 0);
    }

    public boolean isPackageNameMismatch(Context ctx) {
        for (String packageName : props.getAllowedPackageNames()) {
            // Returns false on the first allowed name equal to the app's package name; an empty
            // list always counts as a mismatch.
            if (packageName.equals(ctx.getPackageName())) return false;
        }
        logValue(XorCipher.decode("E0D0FABE29A96825819E64C0F29880C44EF9DB7D"), ctx.getPackageName());
        return true;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public PackageInfo getPackageInfo(Context ctx) throws PackageManager.NameNotFoundException {
        final String packageName = ctx.getPackageName();
        return ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    }

    public Signature[] getSignatures(Context ctx) throws PackageManager.NameNotFoundException {
        final PackageInfo packageInfo = getPackageInfo(ctx);
        return packageInfo.signatures;
    }

    public boolean isLegacyDevice(Context ctx) {
        // From Android O on the setting is not read and the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return false;
        return isSettingEnabled(ctx);
    }

    public void reportChecks(Context ctx) {
        reportResult(execute(() -> runChecks(ctx)));
    }

    @Override
    public void check(Context context) {
        reportChecks(context);
    }

    public Signature[] getSignaturesSafe(Context ctx) {
        try {
            return getSignatures(ctx);
        } catch (PackageManager.NameNotFoundException ignored) {
            // A package that can't be found yields an empty array, which checkSignatures treats as
            // changed signing.
            return new Signature[0];
        }
    }

    public boolean matchesExpectedSignature(Signature signature) {
        try {
            return equalsExpectedSignature(signature);
        } catch (CheckException ignored) {
        }
        return false;
    }

    public boolean equalsExpectedSignature(Signature signature) throws CheckException {
        final String sigDigest = signatureHash(signature);
        final String exp = props.getExpectedSignatureHash();
        // Compared ignoring case against the Base64 digest built by signatureHash.
        return exp.equalsIgnoreCase(sigDigest);
    }

    public String signatureHash(Signature signature) throws CheckException {
        final byte[] sig = signature.toByteArray();
        final byte[] digest = digest(sig);
        final String sigDigest = Base64.encodeToString(digest, Base64.NO_WRAP);
        // The digest bytes are cleared after the string has been built, so the returned string is
        // unaffected.
        ByteArrays.clear(digest);
        return sigDigest;
    }

    public static byte[] digest(byte[] in) throws CheckException {
        try {
            return MessageDigest.getInstance(XorCipher.decode("DAF6D8FC69EE3B")).digest(in);
        } catch (NoSuchAlgorithmException e) {
            // A missing digest algorithm becomes a CheckException with code -8884, which
            // matchesExpectedSignature turns into false.
            throw new CheckException(-8884, XorCipher.decode("CCCCEBBE29FB7A2E9CA26083F19894C969F6D138B94DF0EBD7"), e);
        }
    }

    public static X509Certificate toCertificate(Signature signature) throws CertificateException {
        final CertificateFactory certFactory = CertificateFactory.getInstance(XorCipher.decode("D18BA9E8"));
        // The cast expects an X.509 certificate; any other type throws ClassCastException, which
        // checkSignatures swallows along with the other exceptions.
        return (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
    }

}
