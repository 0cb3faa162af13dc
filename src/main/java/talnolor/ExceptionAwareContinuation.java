/*
 * Delegating coroutine whose handleException treats a CancelledException as handled and returns
 * true. Any other cause goes to cancelImpl, and its answer is returned.
 */
package talnolor;

import org.jetbrains.annotations.NotNull;

public final class ExceptionAwareContinuation<T> extends DelegatingCoroutine<T> {
    @Override
    public final boolean handleException(@NotNull Throwable cause) {
        return cause instanceof CancelledException ? true : this.cancelImpl(cause);
    }

    public ExceptionAwareContinuation(Continuation delegate, CoroutineContext context) {
        super(delegate, context);
    }
}
