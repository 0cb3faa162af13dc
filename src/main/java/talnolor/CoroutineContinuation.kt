/*
 * Lets a caller suspend inside call, recording its continuation and argument; resumeWith later
 * stores the delivered outcome in value and clears the saved continuation.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CoroutineContinuation<T, R> : ContinuationScope<T, R>(), Continuation<R>{
    public override val context: CoroutineContext
        get() = NoContext
    private var continuation: Continuation<Any?>? = null
    private var result: Unit? = null
    private var job: ScopeBlock? = null
    private var value: Any? = null

    /**
     * The whole Result, success or failure, is kept unwrapped in value.
     */
    override fun resumeWith(outcome: Result<R>) {
        continuation = null
        value = outcome
    }

    // Stores the argument and the caller's continuation, then suspends
    @Suppress("UNCHECKED_CAST")
    override suspend fun call(argument: Unit): R = suspendCoroutineUninterceptedOrReturn { frame ->
        this.continuation = frame as Continuation<Any?>
        this.result = argument

        // Returning this marker leaves the caller suspended until something resumes the stored
        // frame.
        COROUTINE_SUSPENDED
    }
}
