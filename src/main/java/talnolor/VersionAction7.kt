package talnolor

import kotlin.reflect.KMutableProperty0

/** The einfachRaus of one search-on-trip request, as the property its extension delegate reads and resets. */
class VersionAction7(owner: SearchOnTripRequest) : KMutableProperty0<Boolean> by owner::einfachRaus
