/*
 * IllegalArgumentException subtype carrying a message, and optionally a cause.
 */
package talnolor;

public class FieldException extends IllegalArgumentException {
    public FieldException(String message) {
        super(message);
    }

    public FieldException(String message, Throwable cause) {
        super(message, cause);
    }
}
