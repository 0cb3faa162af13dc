package talnolor

/** A location field of the trip planner's request. */
enum class LocationOption { ORIGIN, VIA, DESTINATION }
