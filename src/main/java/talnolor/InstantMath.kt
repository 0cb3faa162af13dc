package talnolor

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

/** The unit an offset counts in; the date/time picker's presets count minutes. */
enum class OffsetUnit(val unit: DateTimeUnit) { DEFAULT(DateTimeUnit.MINUTE) }

object InstantMath {
    @JvmStatic
    fun plus(instant: Instant, amount: Int, unit: OffsetUnit): Instant = instant.plus(amount, unit.unit, TimeZone.UTC)
}
