/*
 * Delegating coroutine whose resumeWith goes through tryResume. tryResume reads an atomic decision
 * field: 0 is swapped to 2 without forwarding the result, 1 forwards the result to the intercepted
 * delegate, and any other value throws.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnceContinuation<T> extends DelegatingCoroutine<T> {

    /**
     * The updater finds the volatile field by its name string, so renaming _decision$volatile
     * makes newUpdater throw when the class is initialized.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation.class, "_decision$volatile");

    private volatile int _decision$volatile;

    @Override
    public final void resumeWith(Object result) {
        tryResume(result);
    }

    @Override
    public final void tryResume(Object result) {
        while (true) {
            final int decision = decisionUpdater.get(this);

            if (decision == 0) {
                // A failed compareAndSet means the field changed after it was read, so the loop
                // reads it again instead of acting on a stale value.
                if (!decisionUpdater.compareAndSet(this, 0, 2)) {
                    continue;
                }

                // Not suspended yet: nothing to resume.
                break;
            }

            if (decision != 1) {
                throw new IllegalStateException("Already resumed");
            }

            // The result is first converted by CompletionStates.toResult and then resumed on the
            // interceptor-wrapped delegate.
            Continuation continuation = ContinuationIntercepts.intercepted(delegate);
            CoroutineResumeKt.resumeCancellable(continuation, CompletionStates.toResult(result));
            break;
        }
    }

    public ResumeOnceContinuation() {
        super(null, null);
        throw null;
    }

    public ResumeOnceContinuation(Continuation delegate, CoroutineContext context) {
        super(delegate, context);
    }
}
