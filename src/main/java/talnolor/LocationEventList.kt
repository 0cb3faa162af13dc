package talnolor

/**
 * The locations of a list of events, put on the map together.
 */
class LocationEventList(locations: List<Location>) : List<Location> by locations
