package talnolor

import kotlin.reflect.KMutableProperty0

/** The rmvDistributionChannel of one search-on-trip request, as the property its extension delegate reads and resets. */
class VersionAction8(owner: SearchOnTripRequest) : KMutableProperty0<String?> by owner::rmvDistributionChannel
