/*
 * Function1 that finishes the continuation given at construction and returns Unit.
 */
package talnolor;

public final class CompletionHandler implements Function1 {
    public final RequestContinuation $this_suspendCancellableCoroutine;

    public CompletionHandler(RequestContinuation continuation) {
        this.$this_suspendCancellableCoroutine = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-null argument that is not a
        // LocationRequest2, and then finish does not run.
        LocationRequest2 locationRequest = (LocationRequest2) obj;
        this.$this_suspendCancellableCoroutine.finish();
        return Unit.INSTANCE;
    }
}
