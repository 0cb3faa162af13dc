/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package talnolor;

public final class InvalidStateException extends Exception {
    public InvalidStateException(String message) {
        super(message);
    }
}
