/*
 * Extension that converts an Instant by an amount of a step through TimestampUnits.
 */
package talnolor

import kotlinx.datetime.Instant

fun Instant.convertUnit(
    amount: Int,
    unit: TimeSteps.Step
): Instant = TimestampUnits.convert(this, amount, unit)
