package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class Dispatcher : AbstractContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /**
     * Looking up Key finds the ContinuationInterceptor element and casts it with as?, so an
     * interceptor that is not a Dispatcher gives null.
     */
    public companion object Key : CastingKey<ContinuationInterceptor, Dispatcher>(ContinuationInterceptor, { it as? Dispatcher })

    /**
     * Polymorphic lookup and removal let both ContinuationInterceptor and Key match this element.
     */
    public final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = minusPolymorphicKey(key)

    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // interceptContinuation only hands out dispatched continuations
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * Schedules [block] to run in [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Passes [block] on to [dispatch].
     */
    public open fun dispatchFromCaller(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Tells whether resuming in [context] has to go through [dispatch]; this is not so for an [UnconfinedDispatcher].
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    /**
     * Checks [parallelism] and returns a [LimitedDispatcher] view of this dispatcher with the given [name].
     */
    public open fun limitedParallelism(parallelism: Int, name: String? = null): Dispatcher {
        // The parallelism check runs before any LimitedDispatcher is built.
        parallelism.checkParallelism()
        return LimitedDispatcher(this, parallelism, name)
    }

    override fun toString(): String = "${javaClass.simpleName}@$hexAddress"
}
