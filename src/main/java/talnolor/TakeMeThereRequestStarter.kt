package talnolor

import de.talnolor.app.MainConfig

/**
 * Starts the trip search of a take-me-there request: the trip planner opens with the request and
 * searches at once (offline in the offline search mode).
 */
object TakeMeThereRequestStarter {
    @JvmStatic
    fun start(navigation: TalnolorViewNavigation, request: ConnectionRequest2, mode: MainConfig.SearchMode) {
        val builder = ConfigurableScreen.Builder(
            TripPlannerConfiguration(autoStartSearch = true, offline = mode == MainConfig.SearchMode.OFFLINE)
        )
        builder.request = request
        builder.show(navigation)
    }
}
