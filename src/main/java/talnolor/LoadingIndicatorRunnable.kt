package talnolor

/** Shows the planner's loading state (posted with a delay, so a quick request shows none). */
class LoadingIndicatorRunnable(private val actions: PlannerActionsBase) : Runnable {
    override fun run() = actions.setLoadingState(true)
}
