package talnolor

import kotlinx.datetime.LocalTime
import kotlinx.serialization.Serializable

/**
 * Describes a time of day together with a day offset, with a precision of one second.
 */
@Serializable(RelativeLocalDateTimeSerializer::class)
class ConnectionTime(
    val time: LocalTime,
    val dayOffset: Int,
) : Comparable<ConnectionTime> {

    /**
     * Create a connection time from a value relative to a specific day base.
     *
     * Times >= 24h are represented as an increased day offset, and the time will be normalized
     * to be in the range between 00h and 23h.
     *
     * Times < 0h are wrong and there is no support for them.
     */
    constructor(
        dayBase: Int,
        hours: Int,
        minutes: Int,
        seconds: Int
    ) : this(
        LocalTime(hours % 24, minutes, seconds),
        dayBase + hours / 24
    )

    /**
     * Day offset decides first, so day 1 at 00:10 sorts after day 0 at 23:50.
     */
    override fun compareTo(other: ConnectionTime): Int =
        dayOffset.compareTo(other.dayOffset).takeIf { it != 0 } ?: time.compareTo(other.time)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionTime) return false
        if (time != other.time) return false
        if (dayOffset != other.dayOffset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + dayOffset
        return result
    }

    /**
     * Day 0 prints only the time; other days prefix the offset and an underscore.
     */
    override fun toString(): String = if (dayOffset == 0) {
        "$time"
    } else {
        "$dayOffset" + "_" + "$time"
    }

    /**
     * The hours field may exceed 23: 1253000 gives day base 1 and hours 25, so 01:30:00 with day
     * offset 2.
     */
    companion object {
        /**
         * Get a [ConnectionTime] from a simple integer.
         *
         * The integer encodes the time in DD_HH_MM_SS notation; negative values yield null.
         * For example, 10222344 means time 22:23:44 on day 10 since the day base.
         */
        fun fromInt(value: Int): ConnectionTime? =
            if (value < 0) null else ConnectionTime(
                value / 1000000,
                (value / 10000) % 100,
                (value / 100) % 100,
                value % 100
            )

        /** Get a [ConnectionTime] on day 0 from a time of day in HH_MM_SS notation. */
        fun fromTime(value: Int): ConnectionTime =
            ConnectionTime(0, value / 10000, (value / 100) % 100, value % 100)
    }
}
