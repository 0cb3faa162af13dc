package talnolor

/**
 * The part of a trip search request that takes the route and the time: the request options
 * builder sets the request time as its date and time, and the start and destination locations.
 */
interface RequestTarget {
    fun setDate(time: DateTime2?)

    fun setTime(time: DateTime2?)

    fun setStartLocations(locations: List<HciLocation>)

    fun setDestinationLocations(locations: List<HciLocation>)
}
