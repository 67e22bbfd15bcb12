/*
 * Detects two kinds of change on a device: a device id different from the one saved earlier, and a
 * keystore key pair that is missing or no longer matches the public key saved in preferences.
 * onCreate and refresh both run the checks through runCheck, turn them into a ScanResult and hand
 * it to SecurityCheckBase.onStateChanged. The PreferenceStore is the shared state: the device
 * check saves the id, and key pair creation saves the public key, so the first run sets up the
 * baseline that later runs compare against. One encoded literal serves as the alias in every
 * keystore call.
 */
package app.security;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import config.ScanConfig;
import app.crypto.XorCipher;
import app.device.DeviceIdentity;
import scan.EventLog;
import scan.ScanResult;
import app.storage.PreferenceStore;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreGuard extends SecurityCheckBase {

    /**
     * Holds the saved device id and public key; created once per instance from the constructor's
     * Context.
     */
    public final PreferenceStore prefs;

    static {
        XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE");
        XorCipher.decode("C8D0FDA334B2690D90B756D7F68B82");
        XorCipher.decode("DBEDD8FE1E984F69A58546F0A8A986C564F1D87F");
    }

    public KeyStoreGuard(ScanConfig config, EventLog eventSink, Context context) {
        super(config, eventSink);
        this.prefs = new PreferenceStore(context);
    }

    @Override
    public void onCreate(Context context) {
        // Creation runs the same full check as refresh.
        refresh(context);
    }

    /**
     * Returns the entry under the alias only when it is a private-key entry; a missing alias,
     * another entry type or any exception from getEntry all give null, which checkKeyState answers
     * by creating a new pair.
     */
    public final KeyStore.PrivateKeyEntry findPrivateKey(KeyStore keyStore) {
        try {
            KeyStore.Entry entry = keyStore.getEntry(XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE"), null);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                return (KeyStore.PrivateKeyEntry) entry;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final void createKeyPair(KeyStore keyStore, Context context) {
        try {
            // Removing an existing entry first makes the new pair replace any earlier one under
            // the same alias.
            if (keyStore.containsAlias(XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE"))) {
                keyStore.deleteEntry(XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE"));
            }

            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(
                    XorCipher.decode("DBEDD8"),
                    XorCipher.decode("C8D0FDA334B2690D90B756D7F68B82")
            );

            AlgorithmParameterSpec spec;
            // API 23 and later take KeyGenParameterSpec with encrypt and decrypt purposes; older
            // versions use KeyPairGeneratorSpec, which also needs a certificate subject, serial
            // number and validity window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                spec = new KeyGenParameterSpec.Builder(
                        XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE"),
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(2048)
                        .setEncryptionPaddings(XorCipher.decode("D9F5DA826A8B6C2291A76BC4"))
                        .setUserAuthenticationRequired(false)
                        .build();
            } else {
                KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context);
                Date start = new Date();
                // The validity window is 10 × 365 days from now: 10L*365*24*60*60*1000 =
                // 315,360,000,000 ms, which needs the long literal because it is far beyond
                // Integer.MAX_VALUE.
                spec = builder
                        .setAlias(XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE"))
                        .setSubject(new X500Principal("CN=" + XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE")))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start)
                        .setEndDate(new Date(start.getTime() + 10L * 365 * 24 * 60 * 60 * 1000))
                        .setKeySize(2048)
                        .build();
            }

            keyGen.initialize(spec);
            KeyPair keyPair = keyGen.generateKeyPair();
            PublicKey newPublicKey = keyPair.getPublic();

            // The public key is saved only if the alias now exists; any exception, including one
            // after deleteEntry, ends the method without saving, so prefs keep the previous key.
            if (keyStore.containsAlias(XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE"))) {
                prefs.putPublicKey(newPublicKey);
            }
        } catch (Exception ignored) {
        }
    }

    // Encrypts the value with the public key and checks that the private key decrypts it back.
    public final boolean verifyRoundTrip(PublicKey pubKey, KeyStore.PrivateKeyEntry privKey, String testValue) {
        try {
            Cipher encCipher = Cipher.getInstance(XorCipher.decode("DBEDD8FE1E984F69A58546F0A8A986C564F1D87F"));
            encCipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The text is encoded as UTF-8 here and decoded as UTF-8 below, so a correct round
            // trip yields a string equal to the original.
            byte[] encrypted = encCipher.doFinal(testValue.getBytes(StandardCharsets.UTF_8));

            Cipher decCipher = Cipher.getInstance(XorCipher.decode("DBEDD8FE1E984F69A58546F0A8A986C564F1D87F"));
            decCipher.init(Cipher.DECRYPT_MODE, privKey.getPrivateKey());
            byte[] decrypted = decCipher.doFinal(encrypted);

            return testValue.equals(new String(decrypted, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any failure, such as a key the cipher rejects or a padding error on decrypt, returns
            // false, the same as a mismatch.
            return false;
        }
    }

    // Returns true when a stored device id exists and differs from the current one.
    public final boolean checkDeviceId(Context context) {
        // A null id means nothing can be compared, so the check reports no change and leaves prefs
        // untouched.
        String currentId = DeviceIdentity.getDeviceId(context);
        if (currentId == null) {
            return false;
        }

        if (prefs.hasValue()) {
            String storedId = prefs.getValue();
            // The stored id is not overwritten on a mismatch, so every later call with the same
            // current id keeps returning true.
            if (!currentId.equals(storedId)) {
                logEvent(XorCipher.decode("EDD7FD9035BF7F299CAA4CC7DA9186CF67FD"),
                        XorCipher.decode("C6D2FDEB7B") + storedId + XorCipher.decode("A59EF7B42CE12D") + currentId);
                return true;
            }
        } else {
            // First run: save the id as the baseline and report no change.
            prefs.putValue(currentId);
        }
        return false;
    }

    public final KeyCheckResult checkKeyState(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance(XorCipher.decode("C8D0FDA334B2690D90B756D7F68B82"));
            // The platform keystore has to be loaded, here with no parameters, before any alias
            // lookup.
            keyStore.load(null);

            PublicKey storedPublicKey = prefs.getPublicKey();

            // Without a saved public key there is nothing to compare, so control falls through to
            // createKeyPair below, which sets up the baseline.
            if (storedPublicKey != null) {
                if (!keyStore.containsAlias(XorCipher.decode("DDDFF5A23EB84F2F9BAA6CCDFE"))) {
                    logEvent(XorCipher.decode("EDD7FD9A3EA25E329ABC60E0F19889C665"),
                            XorCipher.decode("E8D2F0B028FB632981EE63CCEC9783"));
                    // A saved key without its alias means the pair is gone; it is regenerated and
                    // reported with generated=true, the only path that sets that flag.
                    createKeyPair(keyStore, context);
                    return new KeyCheckResult(false, true);
                }

                KeyStore.PrivateKeyEntry seKeyPair = findPrivateKey(keyStore);
                if (seKeyPair != null) {
                    // A new random UUID string on each call, so the round trip never tests a fixed
                    // value.
                    String testValue = UUID.randomUUID().toString();
                    if (!verifyRoundTrip(storedPublicKey, seKeyPair, testValue)) {
                        logEvent(XorCipher.decode("EDD7FD9A3EA25E329ABC60E0F19889C665"),
                                XorCipher.decode("E2DBE0A13AB27F6698A776CEF88D84C9"));
                        // The saved public key and the keystore's private key no longer belong
                        // together, so mismatch=true.
                        return new KeyCheckResult(true, false);
                    }
                    return new KeyCheckResult(false, false);
                }
            }

            // Reached with no saved key, or with an alias whose entry isn't a private-key entry;
            // both rebuild the pair and report neither flag.
            createKeyPair(keyStore, context);
            return new KeyCheckResult(false, false);

        } catch (Exception ignored) {
            // Failure to open or load the keystore also reports neither flag.
            return new KeyCheckResult(false, false);
        }
    }

    /**
     * Each ScanResult argument is the negation of a finding, so true means that check found
     * nothing; for example an unchanged device id with a failed round trip gives (true, false,
     * true).
     */
    private ScanResult buildState(Context context) {
        boolean deviceDiff = !checkDeviceId(context);
        KeyCheckResult keyCheckResult = checkKeyState(context);
        boolean keyKeystore = !KeyCheckResult.isMismatch(keyCheckResult);
        boolean alias = !KeyCheckResult.isGenerated(keyCheckResult);
        return new ScanResult(deviceDiff, keyKeystore, alias);
    }

    public void refresh(Context context) {
        // runCheck is handed the work as a lambda rather than a result, and whatever it returns
        // goes to onStateChanged.
        super.onStateChanged(runCheck(() -> buildState(context)));
    }

    /**
     * The two outcome flags from checkKeyState; every instance it builds has at most one of them
     * set.
     */
    public static class KeyCheckResult {
        public final boolean mismatch;
        public final boolean generated;

        public KeyCheckResult(boolean mismatch, boolean generated) {
            this.mismatch = mismatch;
            this.generated = generated;
        }

        public static boolean isMismatch(KeyCheckResult r) {
            return r.mismatch;
        }

        public static boolean isGenerated(KeyCheckResult r) {
            return r.generated;
        }
    }
}
