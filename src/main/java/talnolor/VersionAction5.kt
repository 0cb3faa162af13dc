package talnolor

import kotlin.reflect.KMutableProperty0

/** The cMZE of one search-on-trip request, as the property its extension delegate reads and resets. */
class VersionAction5(owner: SearchOnTripRequest) : KMutableProperty0<Int> by owner::cMZE
