/*
 * Suspending block that runs a fling for a ScrollingLogic. It turns the initial Velocity into a
 * signed float along the logic's orientation, then runs PerformFlingBlock in the fling behavior's
 * context with a FlingDecay scope. It writes the float the fling returns back into offsetRef.
 * invokeSuspend is a two-state machine: label 0 starts the fling and saves its locals in fields,
 * and label 1 rebuilds them on resume. create must receive the NestedScrollScope as value, because
 * state 0 reads it from scopeOrLogic.
 */
package talnolor

import kotlin.jvm.internal.Ref

@DebugMetadata(
    c = "androidx.compose.foundation.gestures.ScrollingLogic\$doFlingAnimation\$2",
    f = "Scrollable.kt",
    l = [782],
    m = "invokeSuspend"
)
@Suppress("UNCHECKED_CAST")
class FlingAnimationCoroutine(
    @JvmField val ownerLogic: ScrollingLogic,
    @JvmField val offsetRef: Ref.LongRef,
    @JvmField val initialVelocity: Long,
    continuation: Continuation<in FlingAnimationCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Func2 {

    /**
     * savedLogic, savedRef and savedVelocity keep state 0's locals so that state 1 can restore
     * them after a suspension.
     */
    @JvmField
    var savedLogic: ScrollingLogic? = null

    @JvmField
    var savedRef: Ref.LongRef? = null

    @JvmField
    var savedVelocity: Long = 0

    /**
     * 0 before the first run and 1 once the fling has been started; any other value throws on
     * resume.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds the NestedScrollScope from create until state 0 reads it, and is then overwritten with
     * the ScrollingLogic read back on resume.
     */
    @JvmField
    var scopeOrLogic: Any? = null

    // Scroll scope handed to the fling; converts and reverses deltas before dispatching them as fling scrolls.
    class FlingDecay(@JvmField val scope: NestedScrollScope, @JvmField val logic: ScrollingLogic) : ScrollScope {
        override fun scrollBy(pixels: Float): Float {
            // Pixels are adjusted and turned into an offset before dispatch. The consumed amount
            // is converted back to a float and passed through reverseIfNeeded again so it carries
            // the same sign as the input.
            val offset = logic.toOffset(logic.adjustDelta(pixels))
            return logic.reverseIfNeeded(logic.toFloat(scope.scrollBy(offset, 2)))
        }
    }

    /**
     * Each call builds a fresh coroutine with the same owner, ref and velocity, so every run has
     * its own label and saved fields.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<UnitValue> {
        val coroutine = FlingAnimationCoroutine(
            ownerLogic, offsetRef, initialVelocity,
            completion as Continuation<in FlingAnimationCoroutine>
        )
        coroutine.scopeOrLogic = value
        return coroutine as Continuation<UnitValue>
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Continuation<*>) as FlingAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        val horizontal = Orientation.Horizontal
        val previous: Long
        val velocityRef: Ref.LongRef
        val logic: ScrollingLogic
        val resultLogic: ScrollingLogic
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            previous = savedVelocity
            velocityRef = savedRef!!
            logic = savedLogic!!
            resultLogic = scopeOrLogic as ScrollingLogic
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val scope = scopeOrLogic as NestedScrollScope
            logic = ownerLogic
            val reverseScope = FlingDecay(scope, logic)
            val flingBehavior = logic.flingBehavior
            velocityRef = offsetRef
            // previous is offsetRef's value before the fling; it is passed to Velocity.copy when
            // the result is written back.
            previous = velocityRef.element
            val velocity = logic.reverseIfNeeded(
                if (logic.orientation == horizontal) Velocity.getX(initialVelocity) else Velocity.getY(initialVelocity)
            )
            // These fields are saved before withContext because that call may suspend, and the
            // method then re-enters at state 1.
            scopeOrLogic = logic
            savedLogic = logic
            savedRef = velocityRef
            savedVelocity = previous
            label = 1
            result = CoroutineBuilders.withContext(
                flingBehavior.flingContext,
                PerformFlingBlock(velocity, flingBehavior, reverseScope, null),
                this
            )
            // On suspension the method returns at once, and the result arrives later through
            // invokeSuspend with label 1.
            if (result === suspended) {
                return suspended
            }
            resultLogic = logic
        }
        // The returned float goes back through reverseIfNeeded and fills the component matching
        // the orientation. For example, a horizontal logic with a result of 120f writes
        // reverseIfNeeded(120f) as x.
        val remaining = resultLogic.reverseIfNeeded((result as Number).toFloat())
        velocityRef.element = if (logic.orientation == horizontal)
            Velocity.copy(remaining, 0.0f, 2, previous)
        else
            Velocity.copy(0.0f, remaining, 1, previous)
        return UnitValue.INSTANCE
    }
}
