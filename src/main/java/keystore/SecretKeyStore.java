/*
 * Keeps a randomly generated secret key under one alias. Its size, algorithm, purposes, block mode
 * and padding are fixed by a SecretKeyConfig. createEntry draws the key bytes, and
 * createProtection attaches those settings when the base class stores the entry. isSecureHardware
 * fetches the key through the base getKey path and reads its KeyInfo from the platform key store.
 * It rejects the key with code -7779 when the stored purposes, size or algorithm differ from the
 * config.
 */
package keystore;

import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProtection;

import app.crypto.XorCipher;
import errors.KeyOperationException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

public class SecretKeyStore extends AbstractKeyStoreEntry implements KeyHandle.SecureKeyHandle {

	/**
	 * The same object as the base spec, held with its narrower type to reach the extra settings.
	 */
	public final SecretKeyConfig keySpec;

	public SecretKeyStore( final SecretKeyConfig keySpec, KeyStore keyStore ) {
		super(keySpec, keyStore );
		this.keySpec = keySpec;
	}

	/* SecureKeyHandle Methods:*/

	@Override
	public boolean isSecureHardware() throws KeyOperationException {
		final KeyInfo keyInfo = getValidKeyInfo();
		return keyInfo.isInsideSecureHardware();
	}

	/* Overriden Methods: */

	@Override
	public KeyStore.Entry createEntry( final Date creationDate ) {
		// The configured size counts bytes: a size of 32 draws 32 random bytes, giving a 256-bit
		// key.
		byte[] keyInit = new byte[keySpec.getKeySize()];
		new SecureRandom().nextBytes( keyInit );

		final SecretKeySpec keyObject =
				new SecretKeySpec( keyInit, keySpec.getAlgorithm() );
		return new KeyStore.SecretKeyEntry( keyObject );
	}

	@Override
	public KeyStore.ProtectionParameter createProtection( final Date creationDate ) {
		return new KeyProtection.Builder(keySpec.getPurpose() )
				.setBlockModes( keySpec.getBlockMode() )
				.setEncryptionPaddings( keySpec.getPadding() )
				.setUserAuthenticationRequired( false )
				.setUserAuthenticationValidityDurationSeconds( Integer.MAX_VALUE )
				.build();
	}

	@Override
	public Key extractKey( final KeyStore.Entry entry ) {
		final KeyStore.SecretKeyEntry secretKey = (KeyStore.SecretKeyEntry)entry;
		return secretKey.getSecretKey();
	}

	@Override
	public Class< ? extends KeyStore.Entry > getEntryClass() {
		return KeyStore.SecretKeyEntry.class;
	}

	@Override
	public void checkKeyUsable( final Key key ) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		// Only initialises encryption with the key and encrypts nothing; the transformation is a
		// fixed constant, not taken from the config.
		final Cipher cipher = Cipher.getInstance( XorCipher.decode("C8FBCAFE18994E69BBA155C2FD9D8ECF67") );
		cipher.init( Cipher.ENCRYPT_MODE, key );
	}

	/* KeyValidation: */

	public final KeyInfo getKeyInfo(SecretKey key) throws KeyOperationException{
		try{
			// The provider name is the same constant the base class requires of the key store's
			// provider.
			final SecretKeyFactory factory = SecretKeyFactory.getInstance( key.getAlgorithm(),
																		   XorCipher.decode("C8D0FDA334B2690D90B756D7F68B82"));
			final KeyInfo keyInfo = (KeyInfo) factory.getKeySpec( key, KeyInfo.class );
			return keyInfo;

		}catch (InvalidKeySpecException e){
			// A key the factory cannot describe gets -7778; a missing algorithm or provider is the
			// -7773 unexpected error.
			throw super.wrapError( e );
		}catch (NoSuchAlgorithmException | NoSuchProviderException e){
			throw super.newUnexpectedError( e );
		}
	}


	public final void validateKeyInfo( final Key key, final KeyInfo keyInfo ) throws KeyOperationException {

		final boolean fixedMismatch;
		final int configuredPurposes = keyInfo.getPurposes();
		// KeyInfo reports bits while the config counts bytes, hence the division: 256 bits compare
		// equal to a configured 32.
		final int configuredKeySize = keyInfo.getKeySize() / 8;
		final String configuredAlgorithm = key.getAlgorithm();

		// Block mode and padding are not compared; only purposes, size and algorithm are.
		fixedMismatch = configuredPurposes != keySpec.getPurpose() ||
						configuredKeySize != keySpec.getKeySize() ||
						!keySpec.getAlgorithm().equals( configuredAlgorithm );

		if(fixedMismatch){
			throw new KeyOperationException( -7779, null );
		}
	}

	public final KeyInfo getValidKeyInfo() throws KeyOperationException {
		// getKey has already run the usability test, so a missing or unusable key fails before any
		// KeyInfo lookup.
		final Key key = getKey();
		final KeyInfo keyInfo = getKeyInfo( (SecretKey)key );
		validateKeyInfo( key, keyInfo );
		return keyInfo;
	}

	/* Config Classes: */

	public static class SecretKeyConfig extends AbstractKeyStoreEntry.KeySpec {

		public final String blockMode;
		public final int purpose;
		public final String padding;
		public final int keySize;

		public SecretKeyConfig(final String alias,
							   final int keySize,
							   final String algorithm,
							   final int purpose,
							   final String blockMode,
							   final String padding ) {
			super( alias, algorithm );

			// Zero or negative sizes are rejected; purpose, block mode and padding are not
			// checked.
			if(keySize <= 0 ){
				throw new IllegalArgumentException(XorCipher.decode("E5DBF7B62FB32D3694BC64CEB99492D274B8D47DFD4BF6EF9808DF192112C2E8E79EA9") );
			}
			this.keySize = keySize;
			this.purpose = purpose;
			this.blockMode = blockMode;
			this.padding = padding;
		}

		public String getBlockMode() {
			return blockMode;
		}

		public int getKeySize() {
			return keySize;
		}

		public String getPadding() {
			return padding;
		}

		public int getPurpose() {
			return purpose;
		}
	}
}
