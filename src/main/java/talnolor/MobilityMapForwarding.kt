package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.map.viewmodel.MapViewModel

/**
 * Opens the mobility map (the "mobilitymap" configuration, whose view model the activity holds)
 * with [connection] put on it and the map zoomed to it.
 */
fun forwardToMobilityMap(navigation: TalnolorViewNavigation, fragment: Fragment, connection: Connection) {
    val screen = MapScreenFragment.newInstance("mobilitymap")
    MapViewModel.getOrCreate(fragment.requireActivity(), screen.requireArguments()).showConnectionOnMap(connection, true)
    navigation.navigateTo(screen, 0)
}
