package talnolor

import kotlinx.datetime.LocalDateTime

/**
 * The result screen's time chip: the time and departure/arrival picked in its DateTimePicker are
 * searched anew with the screen's request (a null time: now).
 */
class ConnectionFilterDateTimePicker(private val fragment: ConnectionOverviewFragment) : DateTimeResultHandler {
    override fun onResult(dateTime: LocalDateTime?, departure: Boolean) {
        val request = fragment.overviewViewModel.searchParams.value ?: return
        fragment.overviewViewModel.search(request.copy(time = dateTime, isDeparture = departure))
    }
}
