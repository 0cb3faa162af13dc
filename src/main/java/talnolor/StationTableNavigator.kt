package talnolor

/**
 * Opens the board of a request: the request becomes the board request screen's, which then
 * searches it ([startSearch], [offline] for the offline search). With [reuseScreen] the board
 * request screen on top takes the search, else a new one is opened for it.
 */
object StationTableNavigator {
    @JvmStatic
    fun show(navigation: TalnolorViewNavigation, params: TripRequestParams, startSearch: Boolean, offline: Boolean, reuseScreen: Boolean) {
        AppSettings2.departureRequest.update(params)
        val current = navigation.currentTabState()
        val screen = if (reuseScreen && current is StationTableRequestFragment) current else StationTableRequestFragment()
        val arguments = screen.arguments ?: android.os.Bundle()
        arguments.putBoolean("ARG_STATION_TABLE_START_SEARCH", startSearch)
        arguments.putBoolean("ARG_STATION_TABLE_OFFLINE", offline)
        screen.arguments = arguments
        if (screen !== current) {
            navigation.navigateTo(screen, null, 7)
        }
    }

    /** [show] under the main activity's name for it. */
    @JvmStatic
    fun start(navigation: TalnolorViewNavigation, params: TripRequestParams, startSearch: Boolean, offline: Boolean, reuseScreen: Boolean) =
        show(navigation, params, startSearch, offline, reuseScreen)

    /** [show] under the name the app's board link (NavigationHelper) opens the board by. */
    @JvmStatic
    fun executeStationTable(navigation: TalnolorViewNavigation, params: TripRequestParams, startSearch: Boolean, offline: Boolean, reuseScreen: Boolean) =
        show(navigation, params, startSearch, offline, reuseScreen)
}

/** The board opener under the name the main activity opens a home screen shortcut's board request by. */
typealias TripSearchStarter = StationTableNavigator

/** The board opener under the name the app's links open a board by. */
typealias RequestUtils = StationTableNavigator
