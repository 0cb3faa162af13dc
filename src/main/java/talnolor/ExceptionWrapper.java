/*
 * Wraps a Throwable together with an int handled flag that is updated atomically through a field
 * updater. toString prints the simple class name followed by the exception in brackets.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionWrapper {
    /**
     * The updater finds the volatile field by its exact name, so renaming that field makes class
     * initialisation fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(ExceptionWrapper.class, "_handled$volatile");
    public final Throwable exception;
    private volatile int _handled$volatile;

    public ExceptionWrapper(Throwable exception, boolean flag) {
        this.exception = exception;
        // Stores 1 for true and 0 for false.
        _handled$volatile = flag ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append(exception);
        sb.append("]");
        return sb.toString();
    }
}
