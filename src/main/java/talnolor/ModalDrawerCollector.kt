package talnolor

/**
 * Animates the drawer to its closed position, starting from the velocity held by its drag state.
 */
class ModalDrawerCollector(val drawerHolder: DrawerStateHolder) : suspend (TaskScope) -> VoidResult {
    /**
     * Uses the drag state's current velocity so closing continues a fling smoothly instead of
     * restarting from rest.
     */
    override suspend fun invoke(scope: TaskScope): VoidResult {
        val target = DrawerPosition.Closed
        val anchoredState = drawerHolder.anchoredState
        DraggableAnimations.animateTo(anchoredState, target, anchoredState.velocity.floatValue())
        return VoidResult
    }
}
