package talnolor;

/**
 * A runtime exception with a cause.
 */
public final class TalnolorRuntimeException extends RuntimeException {

    /**
     * Wraps a checked cause so it can be thrown unchecked.
     */
    public TalnolorRuntimeException(Throwable cause) {
        super(cause);
    }
}
