/*
 * Applies a drag delta to a DragOffsetState, keeping the offset non-negative, and sets a residual
 * that tracks the offset up to the maximum and is damped beyond it; returns the delta actually
 * consumed.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class DragDeltaFunction(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Number, Float> {
  override fun invoke(delta: Number): Float {
    val dragAmount = delta.toFloat()
    val target = receiver as DragOffsetState
    // While animating, drags are ignored and nothing is consumed.
    if (target.isAnimating()) {
      return 0f
    }
    val currentOffset = target.offsetState
    // Clamping at zero limits consumption: offset 10 with delta -25 consumes only -10.
    val resultOffset = (currentOffset.value + dragAmount).coerceAtLeast(0f)
    val consumed = resultOffset - currentOffset.value
    currentOffset.value = resultOffset

    if (target.offset() <= target.maxOffsetState.value) {
      target.residualState.value = target.offset()
    } else {
      var overscrollNormalized = Math.abs(target.offset() / target.maxOffsetState.value) - 1f
      if (overscrollNormalized < 0f) {
        overscrollNormalized = 0f
      }
      if (overscrollNormalized > 2f) {
        overscrollNormalized = 2f
      }
      // Quadratic damping: the further past the maximum, the less the offset grows
      val damped = overscrollNormalized - (overscrollNormalized * overscrollNormalized) / 4f
      val maxOffset = target.maxOffsetState.value
      // Damped overscroll lies in [0,1], so residual stays between max and twice max; offset
      // 1.5×max gives damped 0.4375 and residual 1.4375×max.
      val residual = maxOffset + maxOffset * damped
      target.residualState.value = residual
    }
    return consumed
  }
}
