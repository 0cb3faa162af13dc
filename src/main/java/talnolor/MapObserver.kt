/*
 * Observer whose behavior is chosen by modifier. With 0, target is cast to an
 * ExpandableMapFragment and each observed marker list is copied into its map controller. With any
 * other value, target is cast to a StoredConnectionsFragment and a ConfigurableScreen is shown
 * through its navigation, ignoring the observed value.
 */
package talnolor

class MapObserver(
    private val target: TalnolorFragment,
    private val modifier: Int
) : Observer2<Any?> {
    override fun onChanged(value: Any?) {
        when(this.modifier) {
            0 -> (this.target as ExpandableMapFragment).let{
                val mapMarkers = value as List<MapMarkerEntry>
                val mapController = it.mapInputLayout.mapInputController
                // Both lists are cleared first so they hold only the new entries, with each
                // location at the same index as its marker.
                mapController.locations.clear()
                mapController.markers.clear()
                for (entry in mapMarkers) {
                    val inputLayout = it.mapInputLayout
                    val location = entry.location
                    val controller = inputLayout.mapInputController
                    controller.locations.add(location)
                    controller.markers.add(entry.marker)
                }

            }

            else -> {
                val builder = ConfigurableScreen.Builder(0)
                val navigation = FragmentNavigator.provideTalnolorViewNavigation(
                    this.target as StoredConnectionsFragment
                )
                builder.show(navigation)
            }
        }
    }
}
