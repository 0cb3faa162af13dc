package talnolor

import java.time.DateTimeException
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.serialization.Serializable

/**
 * A calendar date without time-of-day or timezone, backed by a [LocalDate].
 */
@Serializable(with = EventDateSerializer::class)
public class EventDate(value: LocalDate) : Comparable<EventDate> {
    /**
     * Constructs a new [EventDate] instance for the given [year], [month], and [dayOfMonth].
     *
     * @throws IllegalArgumentException if the arguments do not represent a valid date.
     */
    public constructor(year: Int, month: Int, dayOfMonth: Int) : this(
        try {
            // LocalDate.of rejects fields out of range, such as month 13 or 30 February.
            LocalDate.of(year, month, dayOfMonth)
        } catch (e: DateTimeException) {
            // Rethrown so callers only have to catch IllegalArgumentException, as documented.
            throw IllegalArgumentException(e)
        }
    )

    val date: LocalDate = value

    public val dayOfWeek: DayOfWeek
        get() = date.dayOfWeek

    /**
     * Orders chronologically, consistent with equals, which also compares only the date.
     */
    override fun compareTo(other: EventDate): Int {
        return date.compareTo(other.date)
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is EventDate && (this.date == other.date))
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun toString(): String {
        return date.toString()
    }

    /** The date on which a time of this date's journey falls (its day offset added). */
    fun shiftedDate(time: ConnectionTime?): EventDate = EventDate(date.plusDays((time?.dayOffset ?: 0).toLong()))

    /** The date as kotlinx' date, as the journey match request takes it. */
    fun toDate(): kotlinx.datetime.LocalDate = kotlinx.datetime.LocalDate(date.year, date.monthValue, date.dayOfMonth)

    public companion object {
        /**
         * MIN and MAX cover the whole range of LocalDate, so every instance compares between them.
         */
        public val MIN: EventDate = EventDate(LocalDate.MIN)
        public val MAX: EventDate = EventDate(LocalDate.MAX)

    }

    public object Formats {
        @JvmField
        public val DEFAULT: TemporalFormat<EventDate> = EventDateFormatDefinitions.defaultFormat.value
    }
}
