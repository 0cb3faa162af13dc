package talnolor

import kotlinx.datetime.LocalDateTime

/**
 * The date and time at which section [index] of the connection departs ([departure]) or arrives,
 * real time before the timetable; null without such a section or time.
 */
fun getSectionDateTime(connection: Connection, index: Int, departure: Boolean): LocalDateTime? {
    val section = connection.sections.getOrNull(index) ?: return null
    val time = if (departure) section.departureLocation.getEffectiveDepartureTime() else section.arrivalLocation.getEffectiveArrivalTime()
    return time?.let { DelayUtils.toDateTime(connection.departureDate, it) }
}

/** When the connection departs from its first stop. */
val Connection.departureTime: LocalDateTime? get() = getSectionDateTime(this, 0, true)
