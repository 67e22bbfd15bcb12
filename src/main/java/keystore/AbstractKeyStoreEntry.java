/*
 * Base for a key kept under one alias in the platform key store. The KeyHandle operations are
 * fixed here, while subclasses supply the entry, its protection, the entry class, the key
 * extraction and a usability test. getKey runs hasKey, loadEntry, extractKey and validateKey in
 * that order. createKey builds the entry and its protection from one timestamp and then stores
 * them. Failures become KeyOperationException with a numeric code, so callers can tell a
 * permanently invalidated key (-7779) from other errors.
 */
package keystore;

import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import app.crypto.XorCipher;
import errors.KeyOperationException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

public abstract class AbstractKeyStoreEntry implements KeyHandle {

	/**
	 * Compared with the key store provider's name; the constructor rejects any key store whose
	 * provider differs.
	 */
	private static final String ANDROID_KEY_STORE = XorCipher.decode("C8D0FDA334B2690D90B756D7F68B82");

	public final KeyStore keyStore;
	public final KeySpec spec;

	/**
	 * A key store from another provider throws IllegalArgumentException, so no instance is ever
	 * built around it.
	 */
	public AbstractKeyStoreEntry(KeySpec spec, KeyStore keyStore) {
		this.spec = spec;
		if(isValidKeyStore(keyStore)){
			this.keyStore = keyStore;
		}else{
			throw new IllegalArgumentException(XorCipher.decode("D9DFEAA23EBF2D339BBD70D3E99695D565FC9673B855F7FE960EDF"));
		}
	}


	@Override
	public void deleteKey() throws KeyOperationException {

		try{
			deleteAlias();

		}catch (KeyStoreException x){
			throw newError( XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD5EE1E7960AD3056646CEE8FDDFB9B729B460669EAB7CD0ED9695C4"), x);
		}
	}

	@Override
	public void createKey() throws KeyOperationException {

		// One timestamp feeds both createEntry and createProtection, so the entry and its
		// protection share a creation moment.
		Date creationDate = new Date();
		KeyStore.Entry entry = createEntry( creationDate );
		KeyStore.ProtectionParameter protection = createProtection( creationDate );
		storeEntry( entry, protection );
	}

	@Override
	public Key getKey() throws KeyOperationException {

		if( hasKey() ){
			final KeyStore.Entry keyEntry = loadEntry();
			final Key key = extractKey( keyEntry );
			validateKey( key );
			return key;
		}

		// An absent alias is reported as code -7778 with no cause, the same code readEntry uses
		// for a null entry.
		throw wrapError( null );
	}

	@Override
	public boolean exists() throws KeyOperationException {
		return hasKey();
	}

	public abstract KeyStore.ProtectionParameter createProtection( Date creationDate );

	public abstract KeyStore.Entry createEntry( Date creationDate ) throws KeyOperationException ;

	public abstract void checkKeyUsable( Key key ) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

	public abstract Class< ? extends KeyStore.Entry > getEntryClass();

	public abstract Key extractKey( KeyStore.Entry entry );

	public boolean containsKeyEntry() throws KeyStoreException {
		// True only when the alias exists and holds an entry of the subclass's entry class; an
		// alias holding another kind of entry counts as absent.
		final boolean isNotAmbiguousAlias = keyStore.containsAlias( spec.getAlias() ) ;
		final boolean isRegularEntry = keyStore.entryInstanceOf( spec.getAlias(), getEntryClass() );
		return isNotAmbiguousAlias && isRegularEntry;
	}

	public KeyStore.Entry readEntry() throws KeyOperationException, KeyStoreException, NoSuchAlgorithmException,
												UnrecoverableEntryException {
		// Passes no protection parameter; a null entry becomes the -7778 error, which a subclass
		// may reinterpret.
		final KeyStore.Entry entry = keyStore.getEntry( spec.getAlias(), null );
		if(entry != null)
			return entry;
		else
			throw wrapError( null );
	}

	public KeyOperationException newUnexpectedError( final Exception e ) {
		return new KeyOperationException( -7773,
										  XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD5EE1FE8B15DF1D6808CDA9E2DBE0F132B56B29D5A877CCF4D98CC479EBC277AF49"),
										  e );

	}

	public KeyOperationException newPermanentlyInvalidatedError() {
		return new KeyOperationException( -7779, null );
	}

	public KeyOperationException wrapError( final Exception e ) {
		return new KeyOperationException( -7778,
										  XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD5EE1FE8B15DF1D6808CDA9EDDFEDB07BBD7F2998EE6EC6E08A93CE72FD"),
										  e );

	}

	public final boolean isValidKeyStore( KeyStore keyStore ) {
		return ANDROID_KEY_STORE.equals( keyStore.getProvider().getName() );
	}

	public final boolean hasKey() throws KeyOperationException {
		try{
			return containsKeyEntry();

		}catch (KeyStoreException e){
			throw newError( XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD5EE1FE8B15DF1D6808CDA9EDDFEDB07BBD7F2998EE6EC6E08A93CE72FD"), e );
		}
	}

	public KeyStore.Entry loadEntry() throws KeyOperationException {
		try{
			return this.readEntry();
		}catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException x){
			throw newError(XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD5EE1FE8B15DF1D6808CDA9EDDFEDB07BBD7F2998EE6EC6E08A93CE72FD"),
						   x);
		}
	}

	public final void validateKey( final Key key ) throws KeyOperationException {

		try{
			// The subclasses shown test the key by initialising a cipher or signature with it.
			checkKeyUsable( key );

		}catch (InvalidKeyException x){

			// A key that only waits for user authentication is still usable.
			if( Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
				x instanceof UserNotAuthenticatedException ){
				return;
			}

			// Only on API levels above M is an invalidated key mapped to -7779; on M and below it
			// falls through to the generic -7772 error.
			if( Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
				x instanceof KeyPermanentlyInvalidatedException ){
					throw newPermanentlyInvalidatedError();
			}

			throw newError(XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD5AE5E69018DB1F6808CDA9EDDFEDB07BBD623498EE6EC6E08A93CE72FD"),
						   x);

		}catch (NoSuchAlgorithmException | NoSuchPaddingException wtf){
			// A missing algorithm or padding is reported as the -7773 unexpected error.
			throw newUnexpectedError( wtf );
		}
	}

	public final void storeEntry( KeyStore.Entry entry, KeyStore.ProtectionParameter protection ) throws KeyOperationException {

		try{
			keyStore.setEntry( spec.getAlias(), entry, protection );

		}catch (KeyStoreException x){
			throw newError(XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD5FF0E58B15D40C2102CBFDE89EEDBE7BB0683F86BA6AD1FC"),
						   x);
		}
	}

	public final void deleteAlias() throws KeyStoreException {
		keyStore.deleteEntry( spec.getAlias() );
	}

	/**
	 * Code -7772 is the generic failure that this class's catch blocks use for key store errors.
	 */
	public final KeyOperationException newError( final String message, final Exception e ){
		return new KeyOperationException( -7772, message, e);
	}


	/**
	 * Pairs an alias with an algorithm name; neither value is checked here.
	 */
	public static class KeySpec {

		public final String alias;
		public final String algorithm;

		public KeySpec( String alias, String algorithm ) {
			this.alias = alias;
			this.algorithm = algorithm;
		}

		public String getAlgorithm() {
			return algorithm;
		}

		public String getAlias() {
			return alias;
		}
	}
}
