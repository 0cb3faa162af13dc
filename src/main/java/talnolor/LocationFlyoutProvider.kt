package talnolor

import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.flyout.BaseFlyoutProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Setting location refreshes at once and may then fetch details in the background.
 */
abstract class LocationFlyoutProvider(context: FragmentActivity, location: Location, val mapViewModel: MapViewModel) : BaseFlyoutProvider(context) {

    var loadingView: View? = null

    /** Ready once the location's details are loaded, or at once for a location that needs none. */
    val readyNotifier = ReadyNotifier()

    var location = location
        set(location) {
            field = location
            refresh()
            // Only locations without details that are neither addresses nor coordinates trigger a
            // fetch.
            if (!location.hasDetails && location.type != LocationType.ADDRESS && location.type != LocationType.COORDINATE) {
                MainScope().launch {
                    loadingView?.visibility = View.VISIBLE
                    // Keeps the loading view shown for at least this long
                    val loadingDelay = async {
                        delay(250L)
                    }
                    val zoom = mapViewModel.zoomFactorSource.value as Float?
                    val zoomLevel = zoom?.toInt()
                    val detailsLocation = fetchTicket(location, context, zoomLevel, true)
                    loadingDelay.await()
                    detailsLocation.onSuccess {
                        // Writes the backing field so the setter does not run again and start
                        // another fetch.
                        // Skipped if another location was set while fetching.
                        if (field === location) {
                            field = it
                            refresh()
                        }
                    }
                    readyNotifier.setReady()
                    // Hidden whether or not the fetch succeeded.
                    loadingView?.visibility = View.GONE
                }
            } else {
                readyNotifier.setReady()
            }
        }

    abstract fun refresh()
}
