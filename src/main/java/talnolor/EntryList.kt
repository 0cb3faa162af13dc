package talnolor

/** A station board answer as the station table screens and the board widgets hold it. */
typealias StationTableSubsetState = EntryList

/** The error a board answer carries instead of entries. */
typealias TalnolorResponse = RequestError

/**
 * The entries of one station board answer, in the server's order, with the request they answer
 * and the answer's messages for the whole board.
 */
interface EntryList : List<StationTableEntry>, ChildMessageItem {

    fun getRequest(): TripRequestParams

    /** True for departures, false for arrivals. */
    fun isDeparture(): Boolean

    /** The error of the answer, or null when it holds a board. */
    fun getResponse(): TalnolorResponse?

    /** True when the board comes from offline data rather than the server. */
    fun isOfflineResult(): Boolean
}

/** Whether a station table request asks for departures (true) or arrivals. */
val TripRequestParams.isDeparture: Boolean
    get() = bdepart
