/*
 * Shows the stops near a place as a plain list of names. onCreateView reads the arguments that
 * show writes, starts a location search around the place and fills the list when results arrive. A
 * tap sends the chosen stop back as a fragment result and leaves the screen.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocation
import kotlinx.coroutines.launch

/**
 * The stops near a place (ARG_LOCATION_KEY), found by the server's location search around it; the
 * stop picked goes back under the result key (ARG_REQUEST_KEY) as RESULT_LOCATION.
 */
class NearbyLocationScreen : TalnolorFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        val location = arguments.getLocation(ARG_LOCATION_KEY)
        val requestKey = arguments.getString(ARG_REQUEST_KEY)
        // ARG_NEARBY_TITLE defaults to true when absent. The place's own name is used only when
        // the flag is false and a location was given.
        if (arguments.getBoolean(ARG_NEARBY_TITLE, true) || location == null) {
            setTitle(R.string.haf_nearby_stations)
        } else {
            setTitle(location.name)
        }
        // stops and the adapter's names are filled in the same order by the same callback, so a
        // list position indexes the matching Location.
        val stops = ArrayList<Location>()
        val adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        val list = ListView(inflater.context)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            if (requestKey != null) {
                // Without a request key no result is sent, but the screen still goes back.
                parentFragmentManager.setFragmentResult(
                    requestKey,
                    Bundle().apply { putLocation(RESULT_LOCATION, stops[position]) }
                )
            }
            FragmentNavigator.of(this).goBack()
        }
        // Without a location no search runs and the list stays empty.
        if (location != null) {
            // The locating type defaults to 2 when the argument is missing, and at most MAX_STOPS
            // (25) locations are asked for.
            val params = TalnolorLocationGeoPosRequestParams(
                LocationSearchAreaCenter(location),
                locatingType = arguments.getInt(ARG_LOCATING_TYPE, 2),
                maxLocations = MAX_STOPS
            )
            // The coroutine is bound to the fragment's lifecycle, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                // Only a successful search adds rows. A failure leaves the list empty and shows
                // nothing.
                ConnectionMapper.getLocationRepository(requireContext()).locationGeoPosSearch(params).onSuccess { found ->
                    stops.addAll(found)
                    adapter.addAll(found.map { it.name })
                }
            }
        }
        return list
    }

    companion object {
        const val ARG_LOCATION_KEY = "ARG_LOCATION_KEY"
        const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        const val ARG_LOCATING_TYPE = "ARG_LOCATING_TYPE"
        const val ARG_NEARBY_TITLE = "ARG_NEARBY_TITLE"
        const val RESULT_LOCATION = "NearbyLocationsScreen.RESULT_LOCATION"
        const val MAX_STOPS = 25

        /**
         * Opens the stops near [location]; the pick answers under [request]'s key. [locatingType] is
         * the kind of location search, [nearbyTitle] titles the screen as the nearby stops rather
         * than by the place's name.
         */
        @JvmStatic
        fun show(navigation: TalnolorViewNavigation, location: Location, request: ScreenRequest, locatingType: Int, nearbyTitle: Boolean) {
            // Every argument onCreateView reads is written here, so screens opened this way never
            // fall back to the defaults.
            val screen = NearbyLocationScreen()
            screen.arguments = Bundle().apply {
                putLocation(ARG_LOCATION_KEY, location)
                putString(ARG_REQUEST_KEY, request.requestKey)
                putInt(ARG_LOCATING_TYPE, locatingType)
                putBoolean(ARG_NEARBY_TITLE, nearbyTitle)
            }
            navigation.showScreen(screen, 7)
        }
    }
}
