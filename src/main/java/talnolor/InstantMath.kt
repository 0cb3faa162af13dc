package talnolor

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

/** The unit an offset counts in; the date/time picker's presets count minutes. */
enum class OffsetUnit(val unit: DateTimeUnit) { DEFAULT(DateTimeUnit.MINUTE) }

object InstantMath {
    @JvmStatic
    fun plus(instant: Timestamp2, amount: Int, unit: OffsetUnit): Timestamp2 = instant.plus(amount, unit.unit, TimeZone.UTC)
}
