package talnolor;

/**
 * Unchecked exception that carries a message and the underlying cause.
 */
public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String str, Throwable cause) {
        super(str, cause);
    }
}
