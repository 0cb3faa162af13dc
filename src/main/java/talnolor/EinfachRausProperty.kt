/*
 * Returns a bound reference to the request's einfachRaus flag, readable and writable.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

internal fun EinfachRausProperty(
    receiver: TripSearchRequest,
): KMutableProperty0<Boolean> = receiver::einfachRaus
