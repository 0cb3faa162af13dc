/*
 * Unchecked exception with three constructors: a message, a message with a cause, or a cause
 * alone.
 */
package talnolor;

public final class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String str) {
        super(str);
    }

    public AppRuntimeException(String str, Throwable th) {
        super(str, th);
    }

    public AppRuntimeException(Throwable th) {
        super(th);
    }
}
