package talnolor

/** The journey details' refresh action: the journey is loaded again from the server. */
class RefreshHandler(private val screen: JourneyDetailsScreen) : Runnable {
    override fun run() {
        screen.viewModel.refreshJourney()
    }
}
