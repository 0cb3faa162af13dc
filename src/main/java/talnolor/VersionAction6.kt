package talnolor

import kotlin.reflect.KMutableProperty0

/** The cTFS of one search-on-trip request, as the property its extension delegate reads and resets. */
class VersionAction6(owner: SearchOnTripRequest) : KMutableProperty0<Int> by owner::cTFS
