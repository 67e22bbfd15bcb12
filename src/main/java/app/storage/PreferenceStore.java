/*
 * Keeps a device id string and a public key in the preference file named key_guard, using
 * PrefsStore's string helpers. The key is stored as its encoded bytes in single-line Base64. It is
 * rebuilt by decoding those bytes as an X.509 SubjectPublicKeyInfo with an RSA KeyFactory, so the
 * stored key has to be an RSA key.
 */
package app.storage;

import android.content.Context;
import android.util.Base64;

import deviceidentity.PrefsStore;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * KeyStoreGuard's stored device id and public key.
 */
public class PreferenceStore extends PrefsStore {
    private static final String VALUE = "device_id";
    private static final String PUBLIC_KEY = "public_key";

    public PreferenceStore(final Context context) {
        super(context, "key_guard");
    }

    public boolean hasValue() {
        return hasKey(VALUE);
    }

    public String getValue() {
        return getString(VALUE);
    }

    public void putValue(final String value) {
        putString(VALUE, value);
    }

    public void putPublicKey(final PublicKey key) {
        // NO_WRAP keeps the text on one line and matches the decode flag used in getPublicKey.
        putString(PUBLIC_KEY, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
    }

    /**
     * Null when no key was stored.
     */
    public PublicKey getPublicKey() throws GeneralSecurityException {
        final String encoded = getString(PUBLIC_KEY);
        return encoded == null ? null
                : KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)));
    }
}
