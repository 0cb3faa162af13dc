/*
 * Chooses a transition segment's slide spec: enter data's spec while entering and exit data's spec
 * while exiting. Any other segment, or a missing slide spec, yields FloatSpecs.defaultSpec.
 */
package talnolor

class ComputeAnimatedIconLambda(val owner: SlideTransitionNode) : (StateTransition.Segment<AnimationState>) -> SlideSpec {
    override fun invoke(segment: StateTransition.Segment<AnimationState>): SlideSpec {
        return if (segment.isTransitioning(AnimationState.PreEnter, AnimationState.Visible)) {
            owner.enterData.data().slide?.spec
        } else if (segment.isTransitioning(AnimationState.Visible, AnimationState.PostExit)) {
            owner.exitData.data().slide?.spec
        } else {
            FloatSpecs.defaultSpec
        } ?: FloatSpecs.defaultSpec
    }
}
