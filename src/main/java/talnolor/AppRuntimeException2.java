/*
 * Unchecked exception that carries a message and, optionally, the cause it wraps.
 */
package talnolor;

public final class AppRuntimeException2 extends RuntimeException {
    public AppRuntimeException2(String message) {
        super(message);
    }

    public AppRuntimeException2(String message, Throwable cause) {
        super(message, cause);
    }
}
