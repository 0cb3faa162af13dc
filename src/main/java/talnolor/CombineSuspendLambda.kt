package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * CombineSuspendLambda - coroutine SuspendLambda for the combine operator.
 *
 * Invoked as (FlowCollector, Array<Any?>, Continuation<Any?>).
 * First argument is a FlowCollector, second is Array<Any?> of combined values,
 * third is the completion Continuation<Any?>. The transform is applied to the
 * first two values and its result is emitted to the collector.
 */
class CombineSuspendLambda(
    private val transform: ComposeFunction3,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), ComposeFunction3 {

    private var label = 0
    private var collector: FlowCollector? = null
    private var values: Array<Any?>? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val col = p1 as FlowCollector
        val vals = p2 as Array<Any?>
        val completion = p3 as Continuation<Any?>
        // A new instance is created for every call, so concurrent combine emissions never share
        // label, collector or values.
        val lambda = CombineSuspendLambda(transform, completion)
        lambda.collector = col
        lambda.values = vals
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var collector: FlowCollector
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                collector = this.collector!!
                val vals = this.values!!
                val v0 = vals[0]
                val v1 = vals[1]
                // The collector is kept in a field before the transform may suspend, because a
                // resume at label 1 reads it back from there.
                this.collector = collector
                // The label moves to 1 before the transform runs, so a suspended transform resumes
                // at label 1 with its result.
                this.label = 1
                val r = transform.invoke(v0, v1, this)
                if (r === coroutineSuspended) return coroutineSuspended
                return finish(collector, r)
            }
            1 -> {
                collector = this.collector!!
                ResultChecks.throwOnFailure(result)
                return finish(collector, result)
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private fun finish(collector: FlowCollector, value: Any?): Any? {
        // The collector is cleared and the label set to 2 before emitting, so a suspended emit
        // resumes at label 2 and ends with Unit.
        this.collector = null
        this.label = 2
        if (collector.emit(value, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
