/*
 * Turns a connection into a title (first stop name to last stop name), a body with one line per
 * section, and start and end times. Each time joins the connection's departure date with a stop's
 * effective time and becomes epoch milliseconds in the device's time zone. Calendar exports all go
 * through one insert intent; email and text go through sendMessage and sendSMS.
 */
package talnolor

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.sendMessage
import de.talnolor.utils.sendSMS
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/*
 * The exports of the share dialog: a connection or a meeting point (a location at a time) into
 * the calendar, an email or a text message, each handed to the app the system picks.
 */

private fun LocalDateTime.millis(): Long = toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

/**
 * Writes day and month with two digits and a trailing dot, then the 24-hour time, with no year:
 * day 5, month 3 at 9:07 gives "05.03. 09:07".
 */
private fun LocalDateTime.text(): String = "%02d.%02d. %02d:%02d".format(dayOfMonth, monthNumber, hour, minute)

/**
 * A departure uses the stop's effective departure time and an arrival its effective arrival time,
 * both placed on the connection's departure date by DelayUtils.toDateTime.
 */
private fun Connection.time(stop: Stop, departure: Boolean): LocalDateTime =
    DelayUtils.toDateTime(departureDate, if (departure) stop.effectiveDepartureTime else stop.effectiveArrivalTime)

private fun Connection.title(): String = "${departureLocation.location.name} - ${arrivalLocation.location.name}"

/** One line per ridden or walked section: its name, where and when it starts and ends. */
private fun Connection.text(): String = sections.joinToString("\n") { section ->
    val from = section.departureLocation
    // A section with an empty name is written by its type's enum name instead.
    val to = section.arrivalLocation
    "${section.name.ifEmpty { section.type.name }}: ${from.location.name} ${time(from, true).text()} - " +
        "${to.location.name} ${time(to, false).text()}"
}

/**
 * A null location or time drops that part; with both null the text is empty.
 */
private fun Location?.meetingText(time: LocalDateTime?): String =
    listOfNotNull(this?.name, time?.text()).joinToString(" ")

private fun Context.startCalendar(title: String, begin: Long, end: Long, place: String?, description: String?) {
    // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the calendar.
    val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        .putExtra(CalendarContract.Events.EVENT_LOCATION, place)
        .putExtra(CalendarContract.Events.DESCRIPTION, description)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The intent is started only when some app resolves the insert action; otherwise nothing
    // happens and nothing is shown.
    if (intent.resolveActivity(packageManager) != null) startActivity(intent)
}

suspend fun exportConnectionToCalendar(context: Context, connection: Connection) {
    // The event spans the first departure to the last arrival, is placed at the departure stop,
    // and has the section lines as its description.
    context.startCalendar(
        connection.title(),
        connection.time(connection.departureLocation, true).millis(),
        connection.time(connection.arrivalLocation, false).millis(),
        connection.departureLocation.location.name,
        connection.text(),
    )
}

suspend fun exportLocationToCalendar(context: Context, location: Location?, time: LocalDateTime?) {
    // Without a time nothing is exported; the event begins and ends at the same instant.
    val begin = (time ?: return).millis()
    context.startCalendar(location?.name.orEmpty(), begin, begin, location?.name, null)
}

suspend fun exportConnectionViaEmail(context: Context, connection: Connection) {
    context.sendMessage(connection.title(), connection.text())
}

suspend fun exportLocationViaEmail(context: Context, location: Location?, time: LocalDateTime?) {
    // The subject is the location's name, null when there is no location, and the body is its name
    // and time.
    context.sendMessage(location?.name, location.meetingText(time))
}

suspend fun exportConnectionViaSms(context: Context, connection: Connection) {
    // The text message carries the title line followed by the section lines.
    context.sendSMS(connection.title() + "\n" + connection.text())
}

suspend fun exportLocationViaSms(context: Context, location: Location?, time: LocalDateTime?) {
    context.sendSMS(location.meetingText(time))
}

/** The details screen's export: the connection into the calendar. */
suspend fun exportConnection(activity: FragmentActivity, connection: Connection) {
    // This export always goes to the calendar.
    exportConnectionToCalendar(activity, connection)
}
