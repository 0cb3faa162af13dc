package talnolor

import kotlinx.datetime.LocalDateTime

/**
 * The part of a trip search request that takes the route and the time: the request options
 * builder sets the request time as its date and time, and the start and destination locations.
 */
interface RequestTarget {
    fun setDate(time: LocalDateTime?)

    fun setTime(time: LocalDateTime?)

    fun setStartLocations(locations: List<HciLocation>)

    fun setDestinationLocations(locations: List<HciLocation>)
}
