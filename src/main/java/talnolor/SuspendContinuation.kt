/*
 * Continuation step that passes its result through ResultChecks.throwOnFailure and then returns it
 * unchanged.
 */
package talnolor

import kotlin.coroutines.Continuation

class SuspendContinuation(completion: Continuation<Any?>, context: ExecutionContext) :
    ContinuationBase(completion, context) {

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        return result
    }
}
