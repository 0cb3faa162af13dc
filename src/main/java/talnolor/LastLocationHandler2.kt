/*
 * Forwards callbacks to one fragment. A chosen date updates the XbookFragment's date state and
 * date view, and a location fix goes to the StationTableFragment's adapter.
 */
package talnolor

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import kotlinx.datetime.LocalDateTime

class LastLocationHandler2(val target: TalnolorFragment) :
    LocationService.LastLocationCallback, DateCallback {
    override fun onDate(date: LocalDateTime, byUser: Boolean) {
        // Throws ClassCastException when target is not an XbookFragment.
        val ticker: de.talnolor.tariff.xbook.ui.XbookFragment = target as de.talnolor.tariff.xbook.ui.XbookFragment
        ticker.dateState().update(date)
        ticker.dateView().setDate(date)
    }

    override fun set(position: GeoPositioning?) {
        // Only a known position is passed on to the list
        val stationTable: StationTableFragment = target as StationTableFragment
        position?.let {
            stationTable.adapter.set(it)
        }
    }
}
