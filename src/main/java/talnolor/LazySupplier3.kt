/*
 * Supplier that dispatches on `$id`. For 0 it returns the location service for the owner's
 * application. Any other id builds live navigation map content for the owner screen and routes its
 * location search to a NavigationAction2.
 */
package talnolor

import de.talnolor.navigation.map.LiveNavigationMapContent
import de.talnolor.positioning.LocationServiceFactory

class LazySupplier3(val `$id`: Int, val `$owner`: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (`$id`) {
            0 -> {
                return LocationServiceFactory.getLocationService((`$owner` as ApplicationOwner).application)
            }
            else -> {
                val screen = `$owner` as LiveNavigationMapScreen
                val viewLiveMapContentMap = LiveNavigationMapContent(screen.requireContext())
                viewLiveMapContentMap.setOnLocationSearchListener(NavigationAction2(screen))
                return viewLiveMapContentMap
            }
        }
    }
}
