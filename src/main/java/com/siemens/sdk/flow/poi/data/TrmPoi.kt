package com.siemens.sdk.flow.poi.data

import android.location.Location
import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/**
 * Entity representing a Point of Interest.
 *
 * @property id unique identifier for the POI
 * @property status status of the POI
 * @property activeFrom when the POI becomes active
 * @property activeTill when the POI becomes inactive
 * @property visibleFrom when the POI becomes visible
 * @property visibleTill when the POI becomes invisible
 * @property name display name of the POI
 * @property description detailed description of the POI
 * @property latlng latitude and longitude coordinates as a comma separated string
 * @property locationLabel label for the location
 * @property address address of the POI
 * @property poiCategory category of the POI
 * @property poiType type of the POI
 * @property imagesRef reference to images related to POI
 * @property selfWebContentLink link to web content
 * @property poiScheduleElements schedule elements of the POI
 */
data class TrmPoi(
    val id: Int? = 0,
    val status: Int? = 0,
    val activeFrom: Date? = null,
    val activeTill: Date? = null,
    val visibleFrom: Date? = null,
    val visibleTill: Date? = null,
    val name: String? = "",
    val description: String? = "",
    val latlng: String? = null,
    val locationLabel: String? = "",
    val address: String? = "",
    val poiCategory: TrmPoiCategory? = null,
    val poiType: TrmPoiType? = null,
    val imagesRef: String? = "",
    val selfWebContentLink: String? = "",
    val poiScheduleElements: List<TrmPoiScheduleElement> = listOf(),
) : Serializable {

    /**
     * Gets the closest upcoming scheduled day for this POI.
     *
     * @return the closest next scheduled POI schedule element, or null if no upcoming schedule exists
     */
    fun getClosestNextScheduledDay(): TrmPoiScheduleElement? {
        if (poiScheduleElements.isNullOrEmpty()) return null

        val now = Date.from(Instant.now())

        // Schedules that started before now are dropped even if they are still running, so only
        // future or exactly-now starts qualify.
        val futureSchedules = poiScheduleElements.filter { !it.scheduleFrom.before(now) }
        if (futureSchedules.isEmpty()) return null

        // After the filter every difference is zero or positive, so this picks the earliest
        // upcoming start.
        return futureSchedules.minBy { it.scheduleFrom.time - now.time }
    }

    /**
     * Gets a list of formatted scheduled days for this POI.
     *
     * @return list of strings representing the schedule
     */
    fun getScheduledDays(): List<String> {
        if (poiScheduleElements.isNullOrEmpty()) return listOf()

        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        val now = Date.from(Instant.now())
        // Two days is 172,800,000 ms, which still fits in Int arithmetic. Entries whose end falls
        // within the last two days are still listed.
        val thresholdDate = Date(now.time - 2 * 24 * 60 * 60 * 1000) // Current time - 2 days
        val uniqueDates = poiScheduleElements.map { it.scheduleFrom }
        uniqueDates.toString()

        // The first element for each start time is kept. Subtracting the constant now does not
        // change the order, so this sorts by start time, earliest first.
        return poiScheduleElements
            .distinctBy { it.scheduleFrom }
            .filter { it.scheduleTill.after(thresholdDate) }
            .sortedBy { it.scheduleFrom.toInstant().toEpochMilli() - now.toInstant().toEpochMilli() }
            .map {
                "${sdf.format(it.scheduleFrom)} - ${
                    formatTillAccordingFrom(
                        it.scheduleFrom,
                        it.scheduleTill
                    )
                }" + "\n"
            }
    }

    /**
     * Formats the end time according to the start time.
     *
     * @param from start date of the schedule
     * @param till end date of the schedule
     * @return formatted string representation of the end time
     */
    fun formatTillAccordingFrom(from: Date, till: Date): String {
        // The end time is shortened only when both dates fall in the current year. Without a year
        // it shows "HH:mm" on the same day, otherwise "dd.MM. HH:mm". Fields use the default time
        // zone.
        val dateFormat = if (from.year == till.year && from.year == Date().year) {
            val isSameMonth = from.month == till.month
            val isSameDay = from.date == till.date
            if (isSameMonth && isSameDay) {
                SimpleDateFormat("HH:mm", Locale.getDefault())
            } else {
                SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())
            }
        } else {
            SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        }
        return dateFormat.format(till)
    }

    /**
     * Gets the formatted distance from the user's location to this POI.
     *
     * @param userLocation the current user location
     * @return formatted distance string with unit (m or km)
     */
    fun getDistanceString(userLocation: Location): String {
        if (latlng.isNullOrEmpty()) return ""

        val poiLocation = Location("").apply {
            // latlng must read "lat,lng". Without a comma or with non-numeric parts this throws.
            latitude = latlng.split(",")[0].toDouble()
            longitude = latlng.split(",")[1].toDouble()
        }

        val distanceInMeters = userLocation.distanceTo(poiLocation)
        val distanceInKilometers = distanceInMeters / 1000

        val (distance, unit) = if (distanceInMeters < 1000) {
            distanceInMeters to " m"
        } else {
            distanceInKilometers to " km"
        }

        // Rounds to a whole number: 1,499 m becomes 1.499 km, shown as "1 km".
        val formattedDistance = DecimalFormat("#").format(distance)

        return "$formattedDistance$unit"
    }

    /**
     * Gets the distance from the user's location to this POI.
     *
     * @param userLocation the current user location
     * @return the distance in meters, or 0 if the POI has no coordinates
     */
    fun identifyDistance(userLocation: Location): Float{
        val poiLocation = Location("").apply {
            // Because apply is inline, this return exits identifyDistance with 0 when latlng is
            // null.
            latitude = latlng?.split(",")?.get(0)?.toDouble() ?: return 0f
            longitude = latlng.split(",")[1].toDouble()
        }

        val distanceInMeters = userLocation.distanceTo(poiLocation)

        return distanceInMeters
    }

}
