package talnolor

/**
 * Returns the result of TimestampUnits.convert for this timestamp, amount and step.
 */
fun Timestamp2.convertUnit(
    amount: Int,
    unit: TimeSteps.Step
): Timestamp2 = TimestampUnits.convert(this, amount, unit)
