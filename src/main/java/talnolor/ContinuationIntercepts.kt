/*
 * Starts suspend blocks by wrapping a completion continuation. Creation lets a
 * BaseContinuationImpl block build its own continuation. For any other block, and for direct
 * calls, the completion's context picks the wrapper: NoContext gets the context-free variant, and
 * any other context is passed into a scoped one. intercepted returns its argument unchanged unless
 * it is a ContinuationImpl.
 */
package talnolor

object ContinuationIntercepts
{
    @JvmStatic
    fun createCoroutineUnintercepted(
        receiver: Continuation<Any?>,
        completion: Continuation<Any?>,
        block: Function2<Any?, Continuation<Any?>, Any?>,
    ): Continuation<Any?> =
        if (block is BaseContinuationImpl)
            block.create(receiver, completion);
        else completion.context.let {
            // The test is by identity, so only the NoContext instance itself selects
            // CoroutineRunner.
            if (it === NoContext) CoroutineRunner(completion, receiver, block)
            else ScopedContinuation(completion, it, block, receiver);
        };

    @JvmStatic
    fun checkSuspended()
    {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    }

    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> =
        (continuation as? ContinuationImpl)?.intercepted() ?: continuation;

    @JvmStatic
    fun callSuspendBlock(
        block: Function2<Any?, Continuation<Any?>, Any?>,
        receiver: Any?,
        completion: Continuation<Any?>,
    ): Any?
    {
        return block(
            receiver,
            completion.context.let {
                if (it === NoContext) ContextlessContinuation<Any?>(completion) else SuspendContinuation(
                    completion,
                    it
                )
            }
        );
    }
}
