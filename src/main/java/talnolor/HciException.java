/*
 * Checked exception that carries only a message, with no cause.
 */
package talnolor;

public final class HciException extends Exception {

    public HciException(String message) {
        super(message);
    }

}
