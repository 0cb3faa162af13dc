/*
 * When exactly one of the booking's start and destination is set, adds that point to the map with
 * its matching styling, awaits the result, and zooms to it.
 */
package talnolor

import de.talnolor.maps.LocationParamsType
import de.talnolor.tariff.xbook.ui.TaxiBookingScreen

internal suspend fun requests(bookingState: NavigationConfig, bookingView: TaxiBookingScreen) {
    val from = bookingState.start
    val to = bookingState.destination

    // When both points are set or both are null, the result is null, and nothing is added or
    // zoomed.
    when {
        from != null && to == null -> bookingView.dateFormatter.value.addToMapAsync(
            from, MapDataStyling(locationParamsType = LocationParamsType.START)
        )
        from == null && to != null -> bookingView.dateFormatter.value.addToMapAsync(
            to, MapDataStyling(locationParamsType = LocationParamsType.DESTINATION)
        )
        else -> null
    }?.await()?.let { bookingView.dateFormatter.value.zoom(it, false) }
}
