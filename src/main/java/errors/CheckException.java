/*
 * A checked exception that carries a numeric error code along with its message and cause.
 */
package errors;

public class CheckException extends Exception {
    public final int errorCode;

    public CheckException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
