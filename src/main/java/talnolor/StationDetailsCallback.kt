package talnolor

/**
 * Hands the station finder the picked location with its loaded details, as the search's result
 * again; without details the plain location the search returned stands.
 */
class StationDetailsCallback(private val screen: LocationSearchScreen) : (Location?) -> Unit {
    override fun invoke(details: Location?) {
        if (details != null) screen.returnResult(details, false)
    }
}
