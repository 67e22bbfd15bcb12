package errors;

/**
 * A failed key store operation, with the program's error code.
 */
public class KeyOperationException extends Exception {

	private final int errorCode;

	public KeyOperationException( int code, String msg ) {
		this( code, msg, null );
	}

	public KeyOperationException( int code, String msg, Exception cause ) {
		super( msg, cause );
		this.errorCode = code;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
