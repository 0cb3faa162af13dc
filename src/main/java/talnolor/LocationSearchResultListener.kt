/*
 * Applies a location search result to a TariffSearchScreen. Cancelled results are dropped; result
 * id 0 posts the location to the view model's origin, 1 to its destination, and other ids are
 * ignored.
 */
package talnolor

import android.os.Bundle

import de.talnolor.utils.getLocation

class LocationSearchResultListener(val screen: TariffSearchScreen) : Function2<String, Bundle, Unit> {
    override fun invoke(unused: String, result: Bundle) {
        if (result.getBoolean("LocationSearch.Canceled")) return
        val resultId = result.getInt("LocationSearch.ResultId", 0)
        val location = result.getLocation("LocationSearch.ResultLocation")
        val livedata = when (resultId) {
            0 -> screen.viewModel.origin
            1 -> screen.viewModel.destination
            else -> null
        }
        livedata?.postValue(location)
    }
}
