/*
 * Picks the float animation spec for a text field's input-phase transition. Focused to
 * UnfocusedEmpty gets tween(67). UnfocusedEmpty to Focused, or UnfocusedNotEmpty to
 * UnfocusedEmpty, gets FabSpec(83, 67). Any other pair gets the default spring.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class TextFieldTransitionSpecLambda(arity: Int) :
    Lambda<FiniteAnimationSpec<Float>>(arity),
    Function3<ComponentNode.TransitionState<InputPhase>, Composer, Int, FiniteAnimationSpec<Float>> {

    override fun invoke(
        transitionState: ComponentNode.TransitionState<InputPhase>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Float> {
        // This K call is matched by the C call below, which runs on every branch before returning.
        composer.K(-1154662212)
        val finiteAnimationSpec: FiniteAnimationSpec<Float> =
            if (transitionState.isTransition(InputPhase.Focused, InputPhase.UnfocusedEmpty)) {
                AnimationSpecs.tween(67, easing = MotionTokens.defaultSpring)
            } else if (transitionState.isTransition(InputPhase.UnfocusedEmpty, InputPhase.Focused) ||
                transitionState.isTransition(InputPhase.UnfocusedNotEmpty, InputPhase.UnfocusedEmpty)
            ) {
                FabSpec(83, 67, MotionTokens.defaultSpring)
            } else {
                AnimationSpecs.spring()
            }
        composer.C()
        return finiteAnimationSpec
    }

    companion object {
        /**
         * The single shared instance has arity 3, matching invoke's three parameters.
         */
        @JvmField
        val INSTANCE = TextFieldTransitionSpecLambda(3)
    }
}
