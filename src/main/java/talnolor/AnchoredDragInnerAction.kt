package talnolor

class AnchoredDragInnerAction(
        private val dragBlock: AnchoredDragContinuation,
        private val state: DrawerStateHolder,
) : suspend (AnchorSet) -> Unit {

    /**
     * Runs the given [dragBlock] with the drag receiver of the state and the given [anchors].
     *
     * @param anchors the latest anchors
     */
    override suspend operator fun invoke(anchors: AnchorSet) {
        // The drag receiver is read from state at call time, not at construction.
        dragBlock(state.dragReceiver, anchors)
    }
}
