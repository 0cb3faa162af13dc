package talnolor

import de.talnolor.utils.DateTimeUtils

/**
 * Uses the current time unless versionFilterA and versionFilterB are both set.
 */
fun RouteInfoSource.tripTimestamp(): Timestamp2 {
    val cal = stop?.versionFilterA?.let { value1 ->
        stop?.versionFilterB?.let {
            convert(StringUtils.parseDateWithZone(value1, it), TimeZoneHolder.userTimeZone)
        }
    }

    return cal
        ?: DateTimeUtils.now()
}
