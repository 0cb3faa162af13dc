package talnolor

import android.os.Bundle
import de.talnolor.utils.getLocation

/**
 * Hands the board request screen's location handler what its pickers return: the stop search
 * (under code 600 unless it names one), the direction search (700) and the stops near a place the
 * handler opened (600). A cancelled search hands on nothing.
 */
class FragmentResultListener(val screen: StationTableRequestFragment) :
    androidx.fragment.app.FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "StationTableLocationProxyNearbyLocation") {
            screen.requestController.onLocationSelected(600, result.getLocation("NearbyLocationsScreen.RESULT_LOCATION"))
            return
        }
        if (result.getBoolean("LocationSearch.Canceled")) {
            return
        }
        val defaultCode = if (requestKey == "stationBoardDirection") 700 else 600
        screen.requestController.onLocationSelected(
            result.getInt("LocationSearch.ResultId", defaultCode),
            result.getLocation("LocationSearch.ResultLocation")
        )
    }
}
