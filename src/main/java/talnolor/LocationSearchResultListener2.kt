/*
 * Handles a location search result bundle: unless it is flagged canceled, the location goes to the
 * callback if one is set; otherwise a connection screen opens from the current position to that
 * location.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.getLocation

class LocationSearchResultListener2(private val callback: ((Location?) -> Unit)?, private val context: Context, private val controller: TalnolorViewNavigation) : BundleRestorer {
    override fun onFragmentResult(result: Bundle, requestKey: String) {
        // getBoolean returns false for a missing key, so a bundle without the flag counts as not
        // canceled.
        if (!result.getBoolean("LocationSearch.Canceled")) {
            val location = result.getLocation("LocationSearch.ResultLocation")
            val resultCallback = callback
            if (resultCallback != null) {
                resultCallback.invoke(location) // handle location result
            } else {
                // open connection search
                ConfigurableScreen.Builder().apply {
                    request = ConnectionRequest2(LocationUtils.createCurrentPosition(context), location, null)
                    settings.setEnabled(true)
                }.show(controller)
            }
        }
    }
}
