package talnolor

/**
 * Hands the station finder the picked location with its loaded details, as the search's result
 * again while the search screen is still shown; without details, or once the search has closed, the
 * plain location the search returned stands.
 */
class StationDetailsCallback(private val screen: LocationSearchScreen) : (Location?) -> Unit {
    override fun invoke(details: Location?) {
        if (details != null && screen.isAdded) screen.returnResult(details, false)
    }
}
