/*
 * Opens the journey detail screen for a station table entry through the host screen's view
 * navigation, but only when that entry's journey has stops available; otherwise nothing happens.
 */
package talnolor

class JourneyDetailOpener(stationTableResultScreen: StationTableResultScreen) {
    private val host: StationTableResultScreen

    init {
        this.host = stationTableResultScreen
    }

    fun showJourneyDetail(stationTableEntry: StationTableEntry?) {
        // A null entry throws here, before the stops check runs.
        val entry = stationTableEntry!!
        if (entry.journey.isStopsAvailable) {
            val activity = host.requireActivity()
            val viewNavigation = FragmentNavigator.provideTalnolorViewNavigation(host)
            viewNavigation.insert(JourneyDetailsScreen.newInstance(activity, entry.journey, entry.stop)!!, 7)
        }
    }
}
