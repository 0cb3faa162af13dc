package talnolor

import kotlin.reflect.KMutableProperty0

/** The pool id of one HciLocation, as the property its extension delegate reads and resets. */
class PoolIdProperty(location: HciLocation) : KMutableProperty0<String?> by location::poolIdValue
