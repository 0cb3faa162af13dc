package talnolor

import kotlin.reflect.KMutableProperty0

/** The bfAndroidEnd of one search-on-trip request, as the property its extension delegate reads and resets. */
class VersionAction1(owner: SearchOnTripRequest) : KMutableProperty0<String?> by owner::bfAndroidEnd
