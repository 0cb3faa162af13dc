/*
 * Updates the presenter's header state from a station info list and returns that same object. It
 * sets or clears the header's message adapter, names a DUMMY-type location after the first
 * station, and shows the info header in every mode except INFO.
 */
package talnolor

class StationBoardHeaderUpdater(private val presenter: StationTableViewModel) : (StationInfoList?, Boolean?) -> StationBoardHeaderState {
    override fun invoke(stationInfo: StationInfoList?, isSourceCached: Boolean?): StationBoardHeaderState {
        val baseStationHeader = presenter.headerState
        if (stationInfo == null) {
            baseStationHeader.infoAdapter = null
            baseStationHeader.infoMessage = null
        } else {
            val context = baseStationHeader.context
            // Each non-null list gets a fresh adapter whose icons come from the cache named
            // StationBoardHeaderInfo.
            val msgRingBell = MessageListAdapter(
                context = context,
                messageIconCache = MessageIconCache.getInstance(context).getCache("StationBoardHeaderInfo"),
                messageContext = stationInfo,
            )
            baseStationHeader.infoAdapter = msgRingBell
            // infoMessage is cleared in both branches, so only the adapter carries station
            // messages.
            baseStationHeader.infoMessage = null
        }
        val header = presenter.headerState
        val currentLocation = header.getRequestParams()
        val type = currentLocation.locationType
        val locationType = LocationType.DUMMY

        // Only a DUMMY location takes a name from the list, and only when the list has at least
        // one station. Every other request keeps its location value.
        if (type == locationType && stationInfo != null) {
            if (stationInfo.size() > 0) {
                val name = stationInfo[0].station().location
                header.location.value = name
            }
        }
        // Recomputed on every call from the current mode, so switching to INFO hides the info
        // header on the next update.
        header.showInfoHeader = presenter.mode.value != StationBoardMode.INFO
        return header
    }
}
