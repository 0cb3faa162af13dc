package talnolor;

/**
 * A helper runnable to resume a callback with a result.
 */
public final class ExecuteCallbackRunnable implements Runnable {
    public final CancellableContinuation2 callback;
    public final CallbackResult result;

    public ExecuteCallbackRunnable(CallbackResult result, CancellableContinuation2 callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Resumes the continuation with the result; Unit is passed as the second argument.
        callback.resume(result, Unit.INSTANCE);
    }
}
