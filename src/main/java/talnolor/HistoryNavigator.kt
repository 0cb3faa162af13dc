package talnolor

import de.talnolor.data.history.HistoryItem

/**
 * Opens a past request picked in a history list: a trip request in the trip planner, a board
 * request in the board, each searching at once.
 */
object HistoryNavigator {
    @JvmStatic
    fun open(navigation: TalnolorViewNavigation, historyItem: HistoryItem<TalnolorRequestParams>) {
        when (val request = historyItem.data) {
            is ConnectionRequest2 -> {
                val builder = ConfigurableScreen.Builder(TripPlannerConfiguration(autoStartSearch = true))
                builder.request = request
                builder.show(navigation)
            }
            is TripRequestParams -> StationTableNavigator.show(navigation, request, true, false, false)
        }
    }
}
