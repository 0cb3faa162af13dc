package talnolor

import kotlin.reflect.KMutableProperty0

/** The bfIOSEnd of one search-on-trip request, as the property its extension delegate reads and resets. */
class VersionAction3(owner: SearchOnTripRequest) : KMutableProperty0<String?> by owner::bfIOSEnd
