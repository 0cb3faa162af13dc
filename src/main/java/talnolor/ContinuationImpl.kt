package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {

    /**
     * If [completion] is not null, then this continuation's [context] is equal
     * to the context of the [completion] continuation.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * A null context passed to the primary constructor only fails here, on first access.
     */
    override val context: CoroutineContext
        get() = _context!!

    /** Cached continuation instance returned by [intercepted]. */
    @Transient
    private var intercepted: Continuation<Any?>? = null
    /**
     * Intercepts at most once; later calls return the cached result, which may be this
     * continuation itself.
     */
    fun intercepted(): Continuation<Any?> {
        return intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also {
            intercepted = it
        }
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a real wrapper made by an interceptor is handed back; a self-reference was never
        // intercepted.
        if(intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // Marks the continuation as released, so a later intercepted() returns the completed
        // marker rather than intercepting again.
        this.intercepted = CompletedContinuation
    }
}
