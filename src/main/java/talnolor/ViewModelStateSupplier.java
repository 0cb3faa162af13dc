/*
 * Builds the LayerBlock for an enter/exit visibility transition. If a deferred animation exists,
 * it is animated with lambdas built from the enter and exit specs. Otherwise the animation data is
 * null. The returned block carries only that data and leaves its other two parts null.
 */
package talnolor;

public final class ViewModelStateSupplier implements LayerBlockFactory {
    public final AnimatedTransition.DeferredAnimation deferredAnimation;
    public final AnimatedTransition transition;
    public final EnterTransitionSpec enterTransition;
    public final ExitTransitionSpec exitTransition;

    public ViewModelStateSupplier(AnimatedTransition.DeferredAnimation deferredAnimation, AnimatedTransition transition,
            EnterTransitionSpec enterTransition, ExitTransitionSpec exitTransition) {
        this.deferredAnimation = deferredAnimation;
        this.transition = transition;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
    }

    @Override
    public final LayerBlock create() {
        EnterTransitionSpec enterTransition = this.enterTransition;
        ExitTransitionSpec exitTransition = this.exitTransition;
        AnimatedTransition.DeferredAnimation deferredAnimation = this.deferredAnimation;
        // Without a deferred animation, the block gets null animation data.
        AnimatedTransition.DeferredAnimation.Data animationData = deferredAnimation != null
                ? deferredAnimation.animate(new VisibilityTransitionLambda(enterTransition, exitTransition),
                        new VisibilityTargetLambda(enterTransition, exitTransition))
                : null;
        // In PreEnter the enter spec's data is fetched first, otherwise the exit spec's. The
        // results are discarded, and getClass throws if either is null.
        if (transition.transitionState.currentState.getValue() == EnterExitState.PreEnter) {
            enterTransition.data().getClass();
            exitTransition.data().getClass();
        } else {
            exitTransition.data().getClass();
            enterTransition.data().getClass();
        }
        return new LayerBlock(animationData, null, null);
    }
}
