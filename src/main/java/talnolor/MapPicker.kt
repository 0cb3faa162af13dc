package talnolor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.talnolor.map.viewmodel.MapViewModel

/**
 * The request screens' expanding map (REQUEST_EXPANDING_MAP, STATIONTABLE_REQUEST_EXPANDING_MAP):
 * the map screen on the map configuration named by configKey, shown in the screen's map container.
 * As the history tabs' map (MapArgumentsProvider) its view model is held by the request screen,
 * so the screen reads and sets it before the map is shown. A stop picked on the map goes back to
 * the request screen: the board request screen's location handler takes it as a history pick
 * (10000); the trip planner sets its own map listener on the view model. The request screen's
 * container that the callers hand in is kept unread: no caller asks the picker for it.
 */
class MapPicker(
    private val fragment: Fragment,
    private val requestContainer: View?,
    private val configKey: String,
) {
    private val arguments: Bundle = MapScreenFragment.buildArguments(configKey, isParentResultScope = true)

    lateinit var mapViewModel: MapViewModel
        private set

    fun initialize() {
        mapViewModel = MapViewModel.forParentFragment(fragment, arguments)
    }

    fun init() {
        initialize()
        val screen = fragment as? StationTableRequestFragment ?: return
        mapViewModel.mapListener = object : MapViewModel.MapLocationListener {
            override fun onLocationIndexed(index: Int, location: Location) = pick(location)

            override fun onLocationSelected(location: Location) = pick(location)

            override fun onLocationDeselected(location: Location) = pick(location)

            private fun pick(location: Location) = screen.requestController.onLocationSelected(10000, location)
        }
    }

    /** Shows the map in the container (once; a map already there is kept) and holds its view model. */
    fun createHolder(fragmentManager: FragmentManager, containerId: Int): MapViewModelHolder {
        val mapScreen = fragmentManager.findFragmentById(containerId) as? MapScreenFragment
            ?: MapScreenFragment().also {
                it.arguments = arguments
                fragmentManager.beginTransaction().replace(containerId, it).commitAllowingStateLoss()
            }
        return MapViewModelHolder(mapScreen, mapViewModel)
    }

    fun attach(fragmentManager: FragmentManager, containerId: Int): MapViewModelHolder =
        createHolder(fragmentManager, containerId)
}
