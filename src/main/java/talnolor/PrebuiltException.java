/*
 * An exception meant to be raised cheaply. obtain returns one shared instance with an empty stack
 * trace unless full stack traces are enabled, in which case it returns a new instance.
 */
package talnolor;

public final class PrebuiltException extends LightweightException {

    public static final PrebuiltException shared = new PrebuiltException();

    static {
        // The shared instance has its stack trace emptied once, when the class loads.
        shared.setStackTrace(LightweightException.EMPTY_STACK_TRACE);
    }

    public static PrebuiltException obtain() {
        if (LightweightException.fullStackTraces) {
            return new PrebuiltException();
        }
        return shared;
    }

    public PrebuiltException() {
    }

    public PrebuiltException(Throwable e) {
        super(e);
    }
}
