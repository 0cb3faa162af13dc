/*
 * Singleton frame clock that is also its own coroutine context element. withFrameNanos wraps the
 * frame callback in a WithFrameNanosContinuation and runs it through BuildersKt.withContext on
 * ScopeProvider.dispatcher. The get, fold, minusKey and plus methods all delegate to the element
 * default implementations.
 */
package talnolor;

/**
 * Frame-Uhr als Singleton; {@link #withFrameNanos} führt den Aufruf über {@link BuildersKt#withContext} aus.
 */
public final class DefaultCoroutineContext implements FrameClock {

    public static final DefaultCoroutineContext INSTANCE = new DefaultCoroutineContext();

    @Override
    public final Object withFrameNanos(Function1 function1, Continuation2 continuation2) {
        CoroutineDispatcher dispatcher = Dispatchers2.main;
        final WithFrameNanosContinuation wrapper = new WithFrameNanosContinuation(function1, null);
        // The caller's continuation2 is passed straight through, so this method returns whatever
        // withContext returns for the wrapped frame callback.
        return BuildersKt.withContext(ScopeProvider.dispatcher, wrapper, continuation2);
    }

    @Override
    public final <E extends CoroutineContext.ContextElement> E get(CoroutineContext.ContextKey<E> key2) {
        return CoroutineContext.ContextElement.DefaultImpls.get(this, key2);
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.ContextElement, ? extends R> function1) {
        return CoroutineContext.ContextElement.DefaultImpls.fold(this, r, function1);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.ContextKey<?> key2) {
        return CoroutineContext.ContextElement.DefaultImpls.minusKey(this, key2);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.ContextElement.DefaultImpls.plus(this, context);
    }
}
