package talnolor

import de.talnolor.tracking.Webbug
import de.talnolor.utils.LocationUtils

/**
 * Opens the trip planner from the user's current position to the event's place, arriving by the
 * event's start, and searches at once.
 */
class PlanTripClickAction(private val fragment: EventDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        Webbug.trackEvent("events-plantrip-pressed")
        val event = fragment.viewModel.eventItem
        val params = NavigationConfig(
            LocationUtils.createCurrentPosition(fragment.requireContext()),
            event.location,
            event.time,
            false
        )
        val configuration = TripPlannerConfiguration()
            .apply { autoStartSearch = true }
        val navigation = FragmentNavigator.provideTalnolorViewNavigation(fragment)
        val launcher = ConfigurableScreen.Builder(configuration)
        // Assigned before show so the launched screen receives these parameters.
        launcher.requestParams = params
        launcher.show(navigation)
    }
}
