package talnolor

import kotlin.reflect.KMutableProperty0

/** The path of one booking validation request, as the property its extension delegate reads and resets. */
class PathLookup(owner: BookingValidationRequest) : KMutableProperty0<String?> by owner::path
