package talnolor

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryRepository

/**
 * Which stored history a history list shows (handed to HistoryListFragment in its arguments).
 */
enum class HistoryDataSource {
    /** The places the user keeps going back to, for the main screens. */
    REGULAR_ACCESS,
    LOCATION,
    CONNECTION_REQUEST,
    STATION,
    /** The saved trips. */
    CONNECTION,
    FUTURE_CONNECTION,
    PAST_CONNECTION;

    /** A second repository whose changes also rebuild a list's rows; no list of this version takes one. */
    fun options(): HistoryRepository<*>? = null

    fun repository(): HistoryRepository<*> = when (this) {
        REGULAR_ACCESS -> History.getRegularAccessLocationHistory()
        LOCATION -> History.getLocationHistory()
        CONNECTION_REQUEST -> History.getConnectionRequestHistory()
        STATION -> History.getStationHistory()
        CONNECTION -> History.getConnectionHistory()
        FUTURE_CONNECTION -> History.getFutureConnectionHistory()
        PAST_CONNECTION -> History.getPastConnectionHistory()
    }
}
