package talnolor

/** The request screens name the TRM banner places TripLocationType. */
typealias TripLocationType = TrmLocation
