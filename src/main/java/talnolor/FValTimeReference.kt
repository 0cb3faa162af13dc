package talnolor

import kotlin.reflect.KMutableProperty0

/**
 * Returns a bound mutable reference, so reads and writes go straight to the given receiver's
 * _fValTime.
 */
fun fValTimeProperty(receiver: TariffTicket): KMutableProperty0<String?> = receiver::fValTime
