package talnolor

import kotlin.reflect.KMutableProperty0

/** The time of one booking validation request, as the property its extension delegate reads and resets. */
class TimeLookup(owner: BookingValidationRequest) : KMutableProperty0<String?> by owner::time
