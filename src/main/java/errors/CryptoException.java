package errors;

/**
 * A cryptographic step (signing, parsing or verifying a certificate) failed.
 */
public class CryptoException extends KeyCreationException {

	public CryptoException( int code, String msg, Exception cause ) {
		super( code, msg, cause );
	}
}
