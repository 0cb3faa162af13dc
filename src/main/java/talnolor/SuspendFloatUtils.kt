/*
 * Runs a scroll animation toward value with spec, then returns the float the lambda left in the
 * shared FloatRef, 0f if never set.
 */
package talnolor

import kotlin.jvm.internal.Ref

suspend fun ScrollAnimationState.awaitFloatValue(value: Float, spec: AnimationSpec<Float>): Float {
    val currentValue = Ref.FloatRef()
    scroll(MutationPriority.Default, ScrollAnimationLambda(value, spec, currentValue, null))
    return currentValue.element
}
