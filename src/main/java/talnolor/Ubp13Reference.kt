/*
 * Returns a bound reference that reads and writes the receiver's _ubp13.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

fun ubp13Property(receiver: Co2Data): KMutableProperty0<Double> = receiver::_ubp13
