package talnolor

import kotlin.reflect.KMutableProperty0

/** The date of one booking validation request, as the property its extension delegate reads and resets. */
class DateLookup(owner: BookingValidationRequest) : KMutableProperty0<String?> by owner::date
