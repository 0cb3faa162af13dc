package talnolor

import java.util.Date

/**
 * Each pair maps a value to its stored form and back; null in always gives null out.
 */
open class TypeConverters {

    fun journeyFromString(json: String?): Journey2? {
        val journeySerializerHolder: HciJourneySerializerHolder =
            HciJourneySerializerHolder
        return json?.let {
            // Decoding uses the polymorphic JSON so that journey subtypes come back as their own
            // classes.
            StationTable.polymorphicJson.decode(journeySerializerHolder, it)
        }
    }

    fun journeyToString(journey: Journey2?): String? {
        return journey?.let {
            // Encoding uses the standard format but decoding the polymorphic one; both must stay
            // compatible for stored journeys to read back.
            JsonFormat.standard.encode(
                Journey2.serializer(),
                it
            )
        }
    }

    fun connectionFromString(json: String?): Connection? {
        return json?.let {
            StationTable.polymorphicJson.decode(ConnectionSerializer, it)
        }
    }

    fun connectionToString(connection: Connection?): String? {
        return connection?.let {
            JsonFormat.standard.encode(
                Connection.serializer(),
                it
            )
        }
    }

    fun locationFromString(json: String?): Location? {
        return json?.let { StationTable.parseLocation(it) }
    }

    fun locationToString(location: Location?): String? {
        return location?.let { StationTable.encodeLocation(it, false) }
    }

    fun myCalendarFromTimestamp(value: Long?): DateTime? {
        return value?.let {
            // Starts from the epoch, then the stored millis overwrite the time.
            val calendar = DateTime(0)
            calendar.updateTime(it)
            calendar
        }
    }

    fun myCalendarToTimestamp(calendar: DateTime?): Long? {
        return calendar?.timeMillis()
    }

    fun connectionRequestParamsFromString(v: String?): NavigationConfig? {
        // Null is passed on and handled by fromString itself.
        return NavigationConfig.fromString(v)
    }

    fun connectionRequestParamsToString(params: NavigationConfig?): String? {
        return params?.asString(0)
    }
	
    fun dateFromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    fun instantFromTimestamp(value: Long?): Timestamp2? {
        return value?.let { Timestamp2.fromEpochMillis(it) }
    }

    fun instantToTimestamp(instant: Timestamp2?): Long? {
        return instant?.toEpochMillis()
    }
}
