/*
 * Checks the guards on the keystore helpers. RsaKeyStoreEntry and SecretKeyStore refuse a keystore
 * from a provider other than the expected one. SecretKeyConfig refuses a size of zero.
 * createSelfSignedCertificate fails with an IllegalArgumentException from the signer lookup.
 */
package keystore;

import static org.junit.Assert.*;

import android.content.Context;
import android.security.keystore.KeyProperties;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreEntryTest {

	/**
	 * Builds an AES GCM config with no padding; only the size varies, so the constructor's size
	 * check can be tested.
	 */
	private static SecretKeyStore.SecretKeyConfig aes(int size) {
		return new SecretKeyStore.SecretKeyConfig("k", size, "AES",
				KeyProperties.PURPOSE_ENCRYPT, KeyProperties.BLOCK_MODE_GCM, KeyProperties.ENCRYPTION_PADDING_NONE);
	}

	// The store name is a hidden string: a plain java KeyStore is not the expected store.
	@Test
	public void storesOtherThanTheExpectedProviderAreRejected() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		// Loading with nulls initialises an empty PKCS12 store; a KeyStore that was never loaded
		// throws on use.
		ks.load(null, null);
		Context ctx = RuntimeEnvironment.getApplication();
		// Both constructors are expected to reject the store up front, before any key or
		// preference work.
		assertThrows(IllegalArgumentException.class, () -> new RsaKeyStoreEntry(
				new AbstractKeyStoreEntry.KeySpec("rsa", "RSA"), ks, ctx, ctx.getSharedPreferences("p", 0)));
		assertThrows(IllegalArgumentException.class, () -> new SecretKeyStore(aes(32), ks));
	}

	@Test
	public void secretKeyConfigRejectsNonPositiveSize() {
		// A size of zero is rejected as soon as the config is built.
		assertThrows(IllegalArgumentException.class, () -> aes(0));
	}

	// The signature algorithm name is a hidden string: Bouncy Castle rejects it before the code's
	// own -8884 handler is reached.
	@Test
	public void selfSignedCertificateStopsAtHiddenAlgorithmName() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		KeyPair kp = gen.generateKeyPair();
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> RsaKeyStoreEntry.createSelfSignedCertificate(kp, new Date()));
		// Matching the message prefix ties the test to this specific failure, not to any
		// IllegalArgumentException the method might throw.
		assertTrue(e.getMessage().startsWith("Unknown signature type requested"));
	}
}
