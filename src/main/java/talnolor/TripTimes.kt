/*
 * Parses the stop's two version filters as a zoned date, converts it with the user time zone, and
 * returns now if either filter is absent.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

fun RouteInfoSource.tripTimestamp(): Instant {
    val cal = stop?.versionFilterA?.let { value1 ->
        stop?.versionFilterB?.let {
            convert(StringUtils.parseDateWithZone(value1, it), TimeZone.userTimeZone)
        }
    }

    return cal
        ?: DateTimeUtils.now()
}
