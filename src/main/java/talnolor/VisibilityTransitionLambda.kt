/*
 * Chooses the float animation spec for each segment of an enter or exit visibility transition.
 * Entering from PreEnter to Visible uses the enter fade's spec, and exiting from Visible to
 * PostExit uses the exit fade's spec. A missing fade, or any other segment, falls back to
 * FloatSpecs.floatSpec.
 */
package talnolor

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import kotlin.jvm.internal.Lambda

class VisibilityTransitionLambda(
    val enterSource: EnterSource,
    val exitSource: ExitSource
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val segment = p1 as Transition.Segment<EnterExitState>
        if (segment.run {
                EnterExitState.PreEnter.isTransitioningTo(
                    EnterExitState.Visible
                )
            }
        ) {
            val enterFade = enterSource.get().fade
            return enterFade?.spec ?: FloatSpecs.floatSpec
        } else if (segment.run {
                EnterExitState.Visible.isTransitioningTo(
                    EnterExitState.PostExit
                )
            }
        ) {
            val exitFade = exitSource.get().fade
            return exitFade?.spec ?: FloatSpecs.floatSpec
        }
        return FloatSpecs.floatSpec
    }
}
