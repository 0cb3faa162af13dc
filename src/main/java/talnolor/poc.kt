package talnolor

/**
 * Refreshes the tickets of a [TicketOverviewViewModel], cancelling a refresh that is still running.
 */
class RefreshTicketsJob(private val viewModel: TicketOverviewViewModel) {
    /**
     * A refresh that is still running is cancelled before this one starts, so only one refresh
     * runs at a time.
     */
    suspend fun run() {
        viewModel.refreshRunner.cancelPreviousThenRun(RefreshTicketsAction(viewModel)::run)
    }

    class RefreshTicketsAction(private val viewModel: TicketOverviewViewModel) {
        suspend fun run() {
            viewModel.performRefresh()
        }
    }
}
