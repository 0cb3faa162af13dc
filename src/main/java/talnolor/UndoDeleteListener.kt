package talnolor

/** The undo action of the planner's "option removed" message: the request from before the removal comes back. */
class UndoDeleteListener(private val actions: ConnectionRequestFragment, private val request: NavigationConfig) : () -> Unit {
    override fun invoke() = actions.requestHolder.update(request)
}
