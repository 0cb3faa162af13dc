/*
 * Runs an anchored drag. It first records the requested target value on the state. It then hands
 * restartOnInputChange two things: a lambda that snapshots the state's anchors and target, and an
 * inner block that passes that pair with the state's drag scope to the drag block.
 */
package talnolor

class AnchoredDragCoroutine(val state: AnchoredDraggableState<Any?>, val value: Any?, val dragBlock: DragBlock) {
    suspend fun run() {
        state.updateDragTarget(value)
        restartOnInputChange(AnchorSnapshotLambda(state), AnchoredDragInner(dragBlock, state))
    }

    class AnchorSnapshotLambda(private val state: AnchoredDraggableState<Any?>) : Function0<Pair<Any?, Any?>> {
        override fun invoke(): Pair<Any?, Any?> =
            Pair(state.anchors(), state.targetState.value)
    }

    class AnchoredDragInner(private val dragBlock: DragBlock, private val state: AnchoredDraggableState<Any?>) {
        suspend fun invoke(it: Pair<Any?, Any?>) {
            val anchors = it.first
            val dragScope = state.dragScope
            val target = it.second
            dragBlock.invoke(dragScope, anchors, target)
        }
    }
}
