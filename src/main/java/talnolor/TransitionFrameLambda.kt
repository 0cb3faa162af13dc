/*
 * Builds an AnimationState for item from the animation's type converter and initial value, passing
 * frameTimeMillis as both of its time arguments. It then applies one frame through
 * applyAnimationFrame and stores the state in resultRef.
 */
package talnolor

import kotlin.jvm.internal.Ref

class TransitionFrameLambda(
    private val resultRef: Ref.ObjectRef<AnimationState<Any, Any>>,
    private val item: Any,
    private val animation: VectorizedAnimation<Any, Any>,
    private val spec: AnimationVector,
    private val converter: AnimationSpec<Any, Any>,
    private val dp: Float,
    private val onFrame: Function1<AnimationState<Any, Any>, Unit>
) : Function1<Long, Unit> {
    override fun invoke(frameTimeMillis: Long) {
        val typeConverter = animation.typeConverter
        val initialValue = animation.initialValue
        val resetAction = ResetFlagAction(converter)
        val state = AnimationState(
            item,
            typeConverter,
            spec,
            frameTimeMillis,
            initialValue,
            frameTimeMillis,
            resetAction
        )
        applyAnimationFrame(state, frameTimeMillis, dp, animation, converter, onFrame)
        // This runs after the frame is applied, so resultRef only gets a state that has already
        // had one frame.
        resultRef.element = state
    }
}
