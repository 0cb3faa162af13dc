/*
 * Unchecked exception carrying an error message, and optionally the cause behind it.
 */
package talnolor;

public class InternalRuntimeException extends RuntimeException {
    public InternalRuntimeException(String errorString) {
        super(errorString);
    }

    public InternalRuntimeException(String errorString, Throwable cause) {
        super(errorString, cause);
    }
}
