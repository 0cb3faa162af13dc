/*
 * Reacts to each history item by running HistoryChecks on it, choosing a location listener by the
 * HISTORY_PROMPT_LOCATION_ACTION flag (taken as on by default), and handing that listener the
 * item's location with true.
 */
package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * An observer that takes a history item in and hands its location to a location action.
 */
class LocationHistoryObserver(
    val fragment: SearchFragment
) : Observer2<HistoryItem> {
    override fun onChanged(item: HistoryItem) {
        HistoryChecks.check(item)
        val activity = fragment.requireActivity()
        val presenter = fragment.presenter
        val requestHolder = presenter.requestHolder
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val listener = if (FeatureFlags.settings.isEnabled("HISTORY_PROMPT_LOCATION_ACTION", true)) {
            ConnectionLaunchAction(requestHolder, viewLifecycleOwner, activity, presenter)
        } else {
            LocationUpdateListener(presenter)
        }
        // The cast throws ClassCastException when the item's data is not a SmartLocation.
        listener.invoke((item.data as SmartLocation).location, true)
    }
}
