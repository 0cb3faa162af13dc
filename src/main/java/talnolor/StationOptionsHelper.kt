package talnolor

/**
 * The board options screen's link to the board request: each changed request goes to [consumer]
 * (the board request store), and the station picked for the direction filter (code 700) becomes
 * the request's direction.
 */
class StationOptionsHelper(
    private val fragment: StationOptionsFragment,
    navigation: TalnolorViewNavigation,
    resultKey: () -> String,
    private val consumer: (TripRequestParams) -> Unit,
) : LocationResultTarget {

    fun onOptionsChanged() {
        fragment.presenter?.let { consumer(it.requestHolder.request) }
    }

    override fun onLocationSelected(requestCode: Int, location: Location?) {
        if (requestCode != 700 || location == null) return
        fragment.presenter?.requestHolder?.update { it.copyWith(directions = listOf(location)) }
    }
}
