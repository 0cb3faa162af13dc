/*
 * Computes how far the drag state's offset has moved from the current value's anchor toward the
 * target value's anchor, as a fraction clamped to 0..1.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.math.abs

class FractionLambda(@JvmField val state: AnchoredDragState<Any>) : Lambda<Any>(0), Function0<Any> {
    public override operator fun invoke(): Any {
        val anchored = state
        val lf = anchored.anchors().positionOf(anchored.currentValueState.value)
        val rf = anchored.anchors().positionOf(anchored.targetValueState.value)
        val df = rf - lf
        if (abs(df) > 1.0E-6f) {
            // For example, anchors at 0 and 200 with offset 50 give 0.25. Results within 1e-6 of
            // either end snap to 0 or 1.
            val f = (anchored.offset() - lf) / df
            return if (f < 1.0E-6f) 0.0f else if (f > 0.999999f) 1.0f else f
        } else {
            // When both anchors coincide, the move counts as complete.
            return 1.0f
        }
    }
}
