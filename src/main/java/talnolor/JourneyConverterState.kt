/*
 * Resumes a suspended JourneyConverter.convert call. Each invokeSuspend stores the incoming result
 * and calls convert on owner again, passing this object as its continuation. The other fields are
 * mutable slots that this class never reads itself.
 */
package talnolor

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

class JourneyConverterState(
    val owner: JourneyConverter,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var converter: JourneyConverter? = null

    var journey: Any? = null

    var departureRef: Ref.ObjectRef<*>? = null

    var arrivalRef: Ref.ObjectRef<*>? = null

    var flag: Boolean = false

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        // Sets the sign bit of label, keeping its lower bits, before re-entering convert.
        label = label or Integer.MIN_VALUE
        this.result = result
        val o = owner.convert(false, false, this)
        // A suspension marker is passed up unchanged, so the caller keeps waiting.
        if (o === COROUTINE_SUSPENDED) {
            return o
        }
        // Boxes the raw value returned by convert into a Result
        return Result.success(o)
    }
}
