package talnolor;

/**
 * Single shared exception instance whose stack trace is set once, at class initialization, to an
 * empty array, so throwing it carries no stack frames.
 */
public final class SilentException extends StacklessException {
    public static final SilentException INSTANCE;
    static {
        SilentException instance = new SilentException();
        INSTANCE = instance;
        instance.setStackTrace(StacklessException.EMPTY_STACK_TRACE);
    }
}
