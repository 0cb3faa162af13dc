package talnolor

import de.talnolor.tracking.Webbug
import de.talnolor.utils.LocationUtils
import kotlin.jvm.functions.Function0

/**
 * Opens the trip planner from the user's current position to the event's next location, limited to
 * the event's day filter.
 */
class PlanTripClickAction(private val fragment: EventDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        Webbug.trackEvent("events-plantrip-pressed")
        val event = fragment.viewModel.result
        val params = NavigationConfig(
            LocationUtils.createCurrentPosition(fragment.requireContext()),
            event?.nextLocation,
            event?.dayFilter,
            false
        )
        val configuration = TripPlannerConfiguration()
            .apply { autoStartSearch = true }
        val navigation = ViewNavigationProvider.provideTalnolorViewNavigation(fragment)
        val launcher = TripPlannerScreen.Launcher(configuration)
        // Assigned before show so the launched screen receives these parameters.
        launcher.requestParams = params
        launcher.show(navigation)
    }
}
