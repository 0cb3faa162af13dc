package talnolor

import android.content.Context

import de.talnolor.tracking.Webbug

/**
 * Lambda class for two click handlers.
 *
 * Cases:
 * - 0: shows the toast "Secondary button clicked!"
 * - any other: handles the trip planner destination button
 */
class ClickHandler7(
    private val caseId: Int,
    private val target: Any?
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                // Case 0 needs a Context as target, and every other case needs a
                // MapPlannerFragment; a wrong type throws ClassCastException.
                val context = target as Context
                context.showToast("Secondary button clicked!")
            }
            else -> {
                val mapFragment = target as MapPlannerFragment
                val requestActions = mapFragment.requestActions
                // The current position is updated before the tracking event is sent and before the
                // location picker opens.
                requestActions.updateCurrentPosition()
                val actions = mapFragment.requestActions
                Webbug.trackEvent("tripplanner-destination-pressed")
                val destination = actions.viewModel.destination
                val screen = actions.screen
                val requestKey = actions.requestKey
                LocationPicker.open(actions.host, screen, destination, false, requestKey)
            }
        }
    }
}
