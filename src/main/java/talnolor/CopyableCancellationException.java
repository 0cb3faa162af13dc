/*
 * A cancellation exception that records the job that threw it. It can produce a copy with the same
 * message and job, and that copy has the original as its cause.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class CopyableCancellationException extends CancellationException implements ThrowableFactory {
    /**
     * Marked transient, so Java serialization leaves the job out.
     */
    public final transient CoroutineJob thrower;

    public CopyableCancellationException(String message, CoroutineJob job) {
        super(message);
        this.thrower = job;
    }

    @Override
    public final Throwable createThrowable() {
        String message = getMessage();
        // A null message becomes an empty string, so the copy's message is never null.
        CopyableCancellationException copyableCancellationException = new CopyableCancellationException(message == null ? "" : message, this.thrower);
        copyableCancellationException.initCause(this);
        return copyableCancellationException;
    }
}
