/*
 * Unchecked exception for a message lacking required fields, with a fixed text stating that the
 * missing ones could not be determined.
 */
package talnolor;

public final class MissingFieldsException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;

    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
