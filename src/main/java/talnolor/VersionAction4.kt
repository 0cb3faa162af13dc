package talnolor

import kotlin.reflect.KMutableProperty0

/** The bfIOSStart of one search-on-trip request, as the property its extension delegate reads and resets. */
class VersionAction4(owner: SearchOnTripRequest) : KMutableProperty0<String?> by owner::bfIOSStart
