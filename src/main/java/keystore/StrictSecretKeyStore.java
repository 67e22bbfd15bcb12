/*
 * Tightens the presence test for a secret key alias: the entry is loaded, and its runtime class
 * must equal the expected entry class exactly, so a subclass of it does not count.
 */
package keystore;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import app.crypto.XorCipher;

public class StrictSecretKeyStore extends SecretKeyStore {

	public StrictSecretKeyStore( final SecretKeyConfig keySpec, final KeyStore keyStore ) {
		super( keySpec, keyStore );
	}

	@Override
	public boolean containsKeyEntry() throws KeyStoreException {
		final boolean isNotAmbiguousAlias = keyStore.containsAlias( keySpec.getAlias());

		if( ! isNotAmbiguousAlias ){
			return false;
		}
		try{
			final KeyStore.Entry entry = keyStore.getEntry( keySpec.getAlias(), null );
			return entry.getClass() == getEntryClass();

		}catch (NoSuchAlgorithmException | UnrecoverableEntryException e){
			// Rethrown as KeyStoreException, so hasKey turns it into the -7772 error.
			throw new KeyStoreException(XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD4FECEF9A17D3056646C3EFA9D5FCA828AF623490EE66CCF78D86C86EEB967DB358F6F3D7"));
		}
	}

}
