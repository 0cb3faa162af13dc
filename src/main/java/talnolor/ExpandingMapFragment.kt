package talnolor

/**
 * The history tabs' map when the request screens let it expand (REQUEST_EXPANDING_MAP,
 * STATIONTABLE_REQUEST_EXPANDING_MAP): the map screen on the location picker's map configuration.
 */
class ExpandingMapFragment : MapScreenFragment() {
    init {
        arguments = MapScreenFragment.buildArguments("picker")
    }
}
