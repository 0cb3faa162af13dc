/*
 * Wraps a LocalTime as a comparable, serializable time of day whose ordering, equality, hash and
 * text all come from the wrapped value. Building from fields turns java.time range errors into
 * IllegalArgumentException, and ISO parsing turns failures into ParseFailure, while other formats
 * use their own parser.
 */
package talnolor

import java.time.DateTimeException
import java.time.LocalTime
import java.time.format.DateTimeParseException
import kotlinx.serialization.Serializable

@Serializable(with = LocalTimeSerializer::class)
class Time2 : Comparable<Time2> {
    val value: LocalTime

    constructor(value: LocalTime) {
        this.value = value
    }

    constructor(hour: Int, minute: Int, second: Int = 0, nanosecond: Int = 0) :
            this(toLocalTime(hour, minute, second, nanosecond))

    companion object {
        val MIN = Time2(LocalTime.MIN)
        val MAX = Time2(LocalTime.MAX)

        private fun toLocalTime(hour: Int, minute: Int, second: Int, nanosecond: Int): LocalTime {
            try {
                return LocalTime.of(hour, minute, second, nanosecond)
            } catch (e: DateTimeException) {
                // Out-of-range fields, such as hour 24 or minute 60, end up here, with the
                // java.time exception kept as the cause.
                throw IllegalArgumentException(e)
            }
        }

        fun format(builder: (TimeFormat.Builder) -> Unit): TimeFormat {
            val formatBuilder = TimeFormat.Builder(StructureBuilder())
            builder(formatBuilder)
            return TimeFormat(FormatStructures.build(formatBuilder))
        }

        fun parse(input: String, format: FormatBase = TimeFormats.iso): Time2 {
            // The ISO format is parsed directly by java.time
            if (format === TimeFormats.iso) {
                try {
                    return Time2(LocalTime.parse(input))
                } catch (e: DateTimeParseException) {
                    throw ParseFailure(e)
                }
            }
            // The result is cast to Time2, so a format that yields another type throws
            // ClassCastException.
            return format.parse(input) as Time2
        }
    }

    override fun compareTo(other: Time2): Int {
        return value.compareTo(other.value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is Time2 && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }
}
