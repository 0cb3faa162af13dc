package talnolor

/**
 * A class that wraps anchored drag operations.
 *
 * @param dragBlock the block to run
 * @param state the current state
 */
class AnchoredDragAction(
        private val dragBlock: AnchoredDragContinuation,
        private val state: DrawerStateHolder
) : suspend () -> Unit {
    /**
     * Starts the anchored drag task.
     */
    override suspend fun invoke() {
        // Anchors are passed as a lambda, so each call reads state.anchors() afresh rather than a
        // value fixed here.
        DrawerAnimator.retryWithCatch(
                AnchoredDragPositionLambda(state),
                AnchoredDragInnerAction(dragBlock, state)
        )
    }
}
