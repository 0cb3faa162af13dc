/*
 * IllegalStateException subtype that only passes its message to the superclass.
 */
package talnolor;

public final class ExpectedStateException extends IllegalStateException {
    public ExpectedStateException(String message) {
        super(message);
    }
}
