/*
 * Submits a connection request departing from the current journey's first stop. It then updates
 * the presenter and schedules a UI refresh.
 */
package talnolor

import de.talnolor.utils.AppUtils

class JourneyRequestTask(
	private val owner: ConnectionRequestFragment2
) : Runnable {
	override fun run() {
		val fragment = owner
		// Returns without doing anything when there is no current journey or the journey has no
		// stops.
		val journey: Journey = JourneyHolder.currentJourney ?: return
		val stops = journey.stops ?: return
		val builder: ConnectionRequest2.Builder = ConnectionRequest2.Builder()
		builder.setDate(stops.get(0).departureDate)
		builder.journey = journey
		builder.departureStop = stops.get(0)
		SearchRequestFactory.submit(builder.build())
		val presenter = fragment.presenter
		presenter.locationSelector.onCreateDescriptionConfig = 200
		presenter.update()
		if (fragment.rootView != null) {
			AppUtils.runOnUiThread(UiRefreshTask(fragment))
		}
	}
}
