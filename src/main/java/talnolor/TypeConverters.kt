/*
 * Converts stored values to and from strings and longs. Journeys and connections go through the
 * shared Json config, locations through LocationCodec, and dates, DateTime and Timestamp values
 * become epoch milliseconds. Every converter returns null for a null input without calling its
 * codec, except connectionRequestParamsFromString, which passes null on to
 * NavigationConfig.fromString.
 */
package talnolor

import java.util.Date

open class TypeConverters {

    fun journeyFromString(json: String?): Journey2? {
        return json?.let {
            // Malformed JSON makes decodeFromString throw instead of returning null.
            JsonConfig.json.decodeFromString(Journey2.serializer(), it)
        }
    }

    fun journeyToString(journey: Journey2?): String? {
        return journey?.let {
            JsonConfig.json.encodeToString(
                Journey2.serializer(),
                it
            )
        }
    }

    fun connectionFromString(json: String?): Connection? {
        return json?.let {
            JsonConfig.json.decodeFromString(Connection.serializer(), it)
        }
    }

    fun connectionToString(connection: Connection?): String? {
        return connection?.let {
            JsonConfig.json.encodeToString(
                Connection.serializer(),
                it
            )
        }
    }

    fun locationFromString(json: String?): Location? {
        return json?.let { LocationCodec.parseLocation(it) }
    }

    fun locationToString(location: Location?): String? {
        return location?.let { LocationCodec.encodeLocation(it, false) }
    }

    fun myCalendarFromTimestamp(value: Long?): DateTime? {
        return value?.let {
            // Starts at epoch 0 and then sets the stored millis; for example, 86400000 gives one
            // day after the epoch.
            val calendar = DateTime(0L)
            calendar.setEpochMillis(it)
            calendar
        }
    }

    fun myCalendarToTimestamp(calendar: DateTime?): Long? {
        return calendar?.toEpochMillis()
    }

    fun connectionRequestParamsFromString(v: String?): NavigationConfig? {
        return NavigationConfig.fromString(v)
    }

    fun connectionRequestParamsToString(params: NavigationConfig?): String? {
        return params?.asString(0)
    }
	
    fun dateFromTimestamp(value: Long?): Date? {
        // Date keeps whole milliseconds since the epoch, so dateToTimestamp(dateFromTimestamp(x))
        // returns x.
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    fun instantFromTimestamp(value: Long?): Timestamp? {
        // ofEpochMilli keeps millisecond precision; for example, 1500 becomes 1.5 seconds after
        // the epoch.
        return value?.let { Timestamp(java.time.Instant.ofEpochMilli(it)) }
    }

    fun instantToTimestamp(instant: Timestamp?): Long? {
        return instant?.toEpochMillis()
    }
}
