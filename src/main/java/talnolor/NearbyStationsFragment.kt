package talnolor

/** The history tabs' nearby stops tab: the stops near a place. */
typealias NearbyStationsFragment = NearbyLocationScreen
