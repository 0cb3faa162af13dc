/*
 * Continuation object for the suspend function awaitDragOrCancellation, holding the values it
 * needs while suspended and resuming it when the awaited result arrives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.internal.Ref

@DebugMetadata(
    c = "androidx.compose.foundation.gestures.DragGestureDetectorKt",
    f = "DragGestureDetector.kt",
    l = [967],
    m = "awaitDragOrCancellation-rnUCldI"
)
class AwaitDragOrCancellationContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var change: PointerChange? = null
    var offsetRef: Ref.LongRef? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit of label marks the call as a resumption, so awaitDragOrCancellation
        // takes its state from this continuation instead of starting again.
        this.label = this.label or Int.MIN_VALUE
        return awaitDragOrCancellation(null, 0L, this)
    }
}
