/*
 * Stores a private key entry in the platform key store and records in shared preferences whether
 * that key was created. createKey takes the key pair from two embedded Base64 constants and wraps
 * the public half in a self-signed certificate. It stores the private key with that
 * one-certificate chain, requiring encryption, and then sets the preference flag; deleteKey
 * removes the entry and clears the flag. While the flag is set, the key counts as present even if
 * the store lacks it, and a missing entry is reported as the permanently invalidated error.
 */
package keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyStoreParameter;
import android.util.Base64;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import certificate.CertificateInfo;
import certificate.CertificateParser;
import app.crypto.XorCipher;
import errors.CryptoException;
import errors.KeyCreationException;
import errors.KeyOperationException;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Random;

public class RsaKeyStoreEntry extends AbstractKeyStoreEntry {

	/**
	 * The constructor accepts only key specs whose algorithm equals this value.
	 */
	private static final String KEY_ALG = XorCipher.decode("DBEDD8");
	/**
	 * After decoding, this is Base64 text that loadPrivateKey reads as a PKCS#8 private key, so
	 * each created entry holds this same key.
	 */
	private static final String PRIVATE_KEY = XorCipher.decode("C4F7D0930D8A4404B48A44EDDB9E8CD068F3DF5FE45BB44554A64277A70A6AEBFE9B29F6A2DDB402DDF8014A7AA86D2F09991237D1D8F6E0047BC8398D5021FBD84D1F2B29D10A7C735AA9604A58E582D37CC1622D8AE9AA24E4498911BB0EF387B1B341D75AFCD9B8B8E65FAED0F3D063FAFC2735066229B60A1EF063E550FD8B2DDABB41D2BA34BA4D69789761833F31232783C9E02563C92DA21E6407D94E1D671B924FB5473FADFB5E13239BD13E75E57107AB081A01282A95FD41DCE65820068E3A5A0BF4CFE73D299CBB2155BFDA8D40924E9511CFDA1CE1FB61DE02E826251B0E8B435AA155ADCEEA2A4D86BC5DFB9DCB9398493587D89DC5C39EB6483590B7F723EF1DE06FABA1221B90532FB1DF38FFC64DF78EC0A136F99F262ECA65FEFA39181717995665BF3CA41E015530B22F90DE1A40A07F7D5EFB3D34D66492C535858DD69D07D9E3776F6283A502008A894EFD8A195A1DFD54E37B5C1EDD6D35D17D65BCC1C333191C1B601D60FC220713BA88CFCA3256E727F6021783E44388286C4B739A5CA34A2D4C4A5B5C80645B1C855A8F362DF217DE45754D2560E7FA2795ABACF5C052FF908A858AE70E4077FB3FAB24FDE525779321F2A80FAAC33B28BEDE789F77234967D9");
	/**
	 * Base64 text that loadPublicKey reads as an X.509 public key; it must match the private key,
	 * because the certificate signature is verified against it.
	 */
	private static final String PUB_KEY = XorCipher.decode("C4F8EEA61F8A540CBEA15FEAF18F84EF41C9F35A9F7DC5CEAA0BFB1C5227E0CBC8F7DB8532A840178F942AEAE089A39331DEDE69E84DEFBC8A30DF1B4B04C7C0FFDAFA9A118C793190FB4AC8EFA1CCEB37D4E26CBA68EBECC9048A006D1199F8BEC8CDE3369D5D09BAFF72F7F1C8A3EE75DCD120BC63C9C9B80BFF2A403797B4");

	public final Context context;
	public final KeySpec keySpec;
	public final SharedPreferences preferences;

	public RsaKeyStoreEntry( KeySpec keySpec, KeyStore keyStore, Context context, final SharedPreferences preferences) {
		super( keySpec, keyStore );
		if(KEY_ALG.equals( keySpec.getAlgorithm() )){
			this.context = context;
			this.keySpec = keySpec;
			this.preferences = preferences;
		}else{
			throw new IllegalArgumentException(keySpec.getAlgorithm() + XorCipher.decode("A9DFF5B634A964329DA325CAEAD989CE74B8C56DAD5CEBF88D19DE4B6709D8A9EDCBF4BC22FB66238CEE6ACDB99897C820A98E"));
		}
	}

	public final boolean isUsableFlagSet(){
		// Defaults to false, so an alias never created through this class reads as unset.
		return preferences.getBoolean( getPreferenceKey(), false );
	}

	@Override
	public void deleteKey() throws KeyOperationException {

		super.deleteKey();
		// The flag is cleared only after the store deletion succeeds; if deletion throws, the flag
		// stays set.
		setUsableFlag( false );
	}

	@Override
	public void createKey() throws KeyOperationException {
		super.createKey();
		// Set last, so a failed creation or store leaves the flag unchanged.
		setUsableFlag( true );
	}

	/* Overriden Methods:*/

	@Override
	public KeyStore.Entry createEntry( final Date creationDate ) throws KeyOperationException {
		try{
			return createPrivateKeyEntry( creationDate );

		}catch (KeyCreationException x){
			// Key creation failures are rethrown with code -7775, keeping the original as the
			// cause.
			throw new KeyOperationException(-7775,
							XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD4FF6EF9808D3056646C1ECF09EFCBF2FA974"),
							x);
		}
	}

	@Override
	public KeyStore.Entry readEntry() throws KeyOperationException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {

		try{
			return super.readEntry();

		}catch (KeyOperationException e){
			// A null entry (-7778) while the flag says the key was created means the key is gone
			// from the store, so it becomes -7779; every other error passes through unchanged.
			if( isUsableFlagSet() && e.getErrorCode() == -7778 ){
				throw newPermanentlyInvalidatedError();
			}
			else{
				throw e;
			}
		}
	}

	@Override
	public KeyStore.ProtectionParameter createProtection( final Date creationDate ) {
		// Ignores the creation date; the only protection requested is encryption of the stored
		// entry.
		return new KeyStoreParameter.Builder( context ).setEncryptionRequired( true ).build();
	}

	@Override
	public Key extractKey( final KeyStore.Entry entry ) {
		final KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
		return privateKeyEntry.getPrivateKey();
	}

	@Override
	public Class< ? extends KeyStore.Entry > getEntryClass() {
		return KeyStore.PrivateKeyEntry.class;
	}

	@Override
	public void checkKeyUsable( final Key key ) throws InvalidKeyException, NoSuchAlgorithmException {
		final Signature signatureEngine = Signature.getInstance( XorCipher.decode("C4FAACA632AF6514A68F"));
		// Only initialises the signing engine and signs no data, so the test relies on initSign
		// throwing InvalidKeyException for an unusable key.
		signatureEngine.initSign( (PrivateKey) key );
	}

	@Override
	public boolean containsKeyEntry() throws KeyStoreException {
		// With the flag set, the store is not consulted at all; a missing entry then shows up
		// later, in readEntry.
		return isUsableFlagSet() || super.containsKeyEntry();
	}

	public final String getPreferenceKey(){
		// A fixed prefix plus the alias, giving each alias its own flag.
		return XorCipher.decode("EDCBF4BC22F4") + keySpec.getAlias();
	}

	public final void setUsableFlag( boolean usable){
		final String key = getPreferenceKey();
		// apply updates the in-memory preferences at once but writes to disk asynchronously.
		preferences.edit()
				 .putBoolean( key, usable )
				 .apply();
	}

	public final KeyStore.Entry createPrivateKeyEntry(	Date creationDate )
			throws KeyCreationException {
		final KeyPair keyPair = generateKeyPair();
		final Certificate certificate = createCertificate( keyPair, creationDate );
		return new KeyStore.PrivateKeyEntry( keyPair.getPrivate(), new Certificate[]{certificate} );
	}

	public final KeyPair generateKeyPair() throws KeyCreationException {
		// No key is generated: both halves come from the embedded constants, so every call returns
		// an equal pair.
		final PrivateKey privateKey = loadPrivateKey();
		final PublicKey publicKey = loadPublicKey();

		return new KeyPair( publicKey, privateKey );
	}

	public final Certificate createCertificate( final KeyPair keyPair, final Date creationDate ) throws CryptoException {
		return createSelfSignedCertificate( keyPair, creationDate );
	}

	/* Certificate creation:*/

	public static X509Certificate createSelfSignedCertificate( final KeyPair keyPair, Date validFrom ) throws CryptoException {


		// One name serves as both issuer and subject, with CN, O and OU all set to the same fixed
		// value, which makes the certificate self-signed.
		final X500NameBuilder x500Builder = new X500NameBuilder( BCStyle.INSTANCE );

		x500Builder.addRDN( BCStyle.CN, XorCipher.decode("C7D1F7B4"));
		x500Builder.addRDN( BCStyle.O, XorCipher.decode("C7D1F7B4"));
		x500Builder.addRDN( BCStyle.OU, XorCipher.decode("C7D1F7B4"));

		final X500Name x500obj = x500Builder.build();

		// Valid for 32 years of 365 days.
		final Date validUpTo =  new Date(  validFrom.getTime() + 1009152000000L );
		// A non-negative 128-bit serial from a Random seeded with the current milliseconds, so two
		// certificates made in the same millisecond get equal serials.
		final BigInteger serial = new BigInteger( 128, new Random( new Date( ).getTime() ) );

		final X509v3CertificateBuilder cert = new
				CertificateInfo( x500obj, serial, validFrom, validUpTo, x500obj, keyPair.getPublic() );
		try{
			ContentSigner contentSigner = new JcaContentSignerBuilder( XorCipher.decode("DAF6D8E36EED5A2F81A657F0D8BC89C272E1C66CB443EA") ).build( keyPair
																								   .getPrivate() );
			CertificateParser reader = new CertificateParser();
			X509Certificate x509 = reader.parseCertificate( cert.build( contentSigner ) );
			// Checking validity at validFrom and verifying with the certificate's own public key
			// both fail if the pair halves do not match.
			x509.checkValidity( validFrom );
			x509.verify( x509.getPublicKey() );
			return x509;

		}catch (OperatorCreationException | SignatureException | NoSuchProviderException | NoSuchAlgorithmException |
				CertificateException | InvalidKeyException x){
			// Every listed failure is reported as CryptoException code -8884, with the cause
			// attached.
			throw new CryptoException( -8884,
									   XorCipher.decode("CCCCEBBE29FB7A2E9CA26083FA8B82C074F1D87FFD5FE1E69F51C9026608CFEDA9DDFCA32FB26B2F96AF71C6B7"),x);
		}
	}

	/* LoadKey Methods: */

	public final PrivateKey loadPrivateKey() throws KeyCreationException{
		try{
			// The factory uses the spec's algorithm, which the constructor has already matched
			// against KEY_ALG.
			byte[] pkeyBytes = Base64.decode( PRIVATE_KEY, Base64.NO_WRAP );
			PKCS8EncodedKeySpec pkeySpec = new PKCS8EncodedKeySpec( pkeyBytes );
			KeyFactory keyFactory = KeyFactory.getInstance( keySpec.getAlgorithm() );
			return keyFactory.generatePrivate( pkeySpec );
		}catch (NoSuchAlgorithmException | InvalidKeySpecException xxx){
			// Both key loaders share code -4443 and the same message, so the code alone does not
			// tell which half failed.
			throw new KeyCreationException( -4443,
											XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD48E1F99C0ED30A6D0FD0E0E7D9B9BA3EA2"));
		}
	}

	public final PublicKey loadPublicKey() throws KeyCreationException{
		try{
			byte[] pkeyBytes = Base64.decode( PUB_KEY, Base64.NO_WRAP );
			X509EncodedKeySpec pkeySpec = new X509EncodedKeySpec( pkeyBytes );
			KeyFactory keyFactory = KeyFactory.getInstance( keySpec.getAlgorithm() );
			return keyFactory.generatePublic( pkeySpec );
		}catch (NoSuchAlgorithmException | InvalidKeySpecException xxx){
			throw new KeyCreationException( -4443,
											XorCipher.decode("CCCCEBBE29FB622596BB77D1FC9DC7D668F1DA7DFD48E1F99C0ED30A6D0FD0E0E7D9B9BA3EA2"));
		}
	}

}
