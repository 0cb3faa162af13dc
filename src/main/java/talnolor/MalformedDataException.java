/*
 * Checked exception carrying a message and nothing else.
 */
package talnolor;

public final class MalformedDataException extends Exception {
    public MalformedDataException(String message) {
        super(message);
    }
}
