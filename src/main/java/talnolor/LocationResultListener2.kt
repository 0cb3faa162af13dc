/*
 * For a location search result that was not canceled, this reads the result location and replaces
 * the view model's journey-match params with a copy carrying it. Canceled results leave the params
 * untouched.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.getLocation

class LocationResultListener2(@JvmField val host: FragmentHost) : BundleRestorer {
    override fun onResult(locResult: Bundle, requestKey: String) {
        if (!locResult.getBoolean("LocationSearch.Canceled")) {
            val viewModel = host.requestViewModel()
            val location = getLocation(locResult, "LocationSearch.ResultLocation")
            val request = viewModel.currentParams()
            viewModel.updateParams(JourneyMatchRequestParams.copyWith(request, null, null, null, location, null, 55))
        }
    }
}
