package errors;

/**
 * A key or its certificate could not be made.
 */
public class KeyCreationException extends KeyOperationException {

	public KeyCreationException( int code, String msg ) {
		super( code, msg );
	}

	public KeyCreationException( int code, String msg, Exception cause ) {
		super( code, msg, cause );
	}
}
