/*
 * Computes section and connection durations, delay shifts and transfer times in whole minutes, and
 * decides which sections the bar graph shows. getBufferStation picks real-time stop times for
 * alternative connections and planned times otherwise. getRealBufferMinutes measures how far that
 * time lies from the planned one, and the duration methods subtract the departure shift and add
 * the arrival shift.
 */
package de.talnolor.utils

import talnolor.AlternativeState
import talnolor.ConSectionType
import talnolor.Connection
import talnolor.ConnectionTime
import talnolor.DelayUtils
import talnolor.FeatureFlags
import kotlin.time.DurationUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

object BarGraphUtils {
    /**
     * Takes the real times from [getBufferStation]
     */
    @JvmStatic
    fun getRealConSectionDurationInMinutes(connection: Connection, index: Int): Int {
        // getDuration is in seconds and integer division drops the remainder, so 150 s gives 2. A
        // null duration returns 0 before any buffer is computed.
        val sectionDuration = connection.getSection(index).getDuration()?.div(60) ?: return 0
        val startBuffer: Int = getRealBufferMinutes(connection, index, true)
        val endBuffer: Int = getRealBufferMinutes(connection, index, false)
        // For example, a 30 minute section that leaves 2 minutes late and arrives 5 minutes late
        // gives 30 - 2 + 5 = 33.
        return (sectionDuration - startBuffer) + endBuffer
    }

    /**
     * Takes the real times from [getBufferStation]
     */
    fun getRealConnectionDurationInMinutes(connection: Connection): Int {
        val totalDurationSeconds = connection.durationInSeconds ?: return 0
        val startBufferMinutes: Int = getRealBufferMinutes(connection, 0, true)
        // The whole connection uses the first section's departure and the last section's arrival.
        val endBufferMinutes: Int = getRealBufferMinutes(connection, connection.sections.size - 1, false)

        return (totalDurationSeconds / 60 - startBufferMinutes) + endBufferMinutes
    }

    /**
     * @param connection: the interval will be in this connection
     * @param index: index of SectionList the startBuffer belongs to
     * @param isIntermediate: true for the departure of the section, false for its arrival
     * @return minutes from the planned time to the time given by [getBufferStation]
     */
    fun getRealBufferMinutes(connection: Connection, index: Int, isIntermediate: Boolean): Int {
        val section = connection.getSection(index)
        val jvd = if (isIntermediate) section.getDepartureStop() else section.getArrivalStop()
        val bufferTimeEvent = if (isIntermediate) jvd.departureTime else jvd.arrivalTime
        val bufferStation = getBufferStation(connection, index, isIntermediate)

        // The result is zero when a time is missing. For connections that are not alternatives,
        // getBufferStation returns the planned time itself, so the difference is 0 as well.
        return if (bufferTimeEvent == null || bufferStation == null) {
            0
        } else {
            // Both times are placed on the connection's departure date by DelayUtils and
            // subtracted as instants in the device time zone.
            val timeZone = TimeZone.currentSystemDefault()
            (DelayUtils.toLocalDateTime(connection.departureDate, bufferStation).toInstant(timeZone) - DelayUtils.toLocalDateTime(connection.departureDate, bufferTimeEvent).toInstant(timeZone)).toLong(DurationUnit.MINUTES).toInt()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun isConSectionShownInBarGraph(connection: Connection, index: Int, ignoreOverviewPreferences: Boolean = false): Boolean {
        val section = connection.getSection(index)
        // The always-shown flag is checked before the hidden flag, so it wins when both are set.
        if (section.isAlwaysShown()) {
            return true
        }
        if (section.isHidden()) {
            return false
        }

        // Only inner sections are filtered here; the first and last sections show unless they are
        // hidden.
        if (index > 0 && index < connection.sections.size - 1) {
            if (ignoreOverviewPreferences) {
                return false
            }

            val metaIdDetails = section.getMetaIdDetails()
            val line = metaIdDetails.line
            val metaId = line?.metaId

            // With this flag, an inner section whose line has a metaId shows regardless of its
            // duration.
            if (FeatureFlags.instance.getBoolean("OVERVIEW_BULLET_STYLE_SIGNETS_FOR_IV", false)
                && !metaId.isNullOrEmpty()
            ) {
                return true
            }

            val minWalkDurationToShow = FeatureFlags.instance.settings.getInt("OVERVIEW_WALK_MIN_DURATION_TO_SHOW", 0)
            val minTransferDurationToShow =
                FeatureFlags.instance.settings.getInt("OVERVIEW_TRANSFER_MIN_DURATION_TO_SHOW", 0)
            // filter out those sections which are less than the configured limit
            val duration = section.getDuration()?.div(60) ?: 0
            // Transfers and walks shorter than their configured minimum minutes are hidden. With
            // the default minimum of 0, none are hidden.
            if (section.getType() == ConSectionType.TRANSFER && duration < minTransferDurationToShow
                || section.getType() == ConSectionType.WALK && duration < minWalkDurationToShow
            ) {
                return false
            }
        }

        return true
    }

    fun getBufferStation(connection: Connection, index: Int, isIntermediate: Boolean = false): ConnectionTime? {
        val section = connection.getSection(index)
        val jvd = if (isIntermediate) section.getDepartureStop() else section.getArrivalStop()

        // Real-time values are used only for alternative connections, and the planned time is used
        // when they are absent.
        val bufferStation = (if (connection.alternativeState == AlternativeState.IS_ALTERNATIVE) {
            if (isIntermediate) jvd.rtDepartureTime else jvd.rtArrivalTime
        } else {
            null
        }) ?: if (isIntermediate) jvd.departureTime else jvd.arrivalTime
        return bufferStation
    }

    /**
     * get duration between end and start of layover
     *
     * @param connection: where the stations belong
     * @param index indicating section before it
     */
    @JvmStatic
    fun getRealAvailableTransferTime(connection: Connection, index: Int): Int {
        // no transfer after the last section
        val maxBufferRect = connection.sections.size - 1
        // The last section has no following transfer, and indices past it also give 0.
        if (index >= maxBufferRect) {
            return 0
        }

        // Transfer time is the next section's departure minus this section's arrival. For example,
        // an arrival at 10:05 and a departure at 10:12 give 7.
        val enteringDepartureTime: ConnectionTime? = getBufferStation(connection, index + 1, true)
        val exitingArrivalTime: ConnectionTime? = getBufferStation(connection, index)

        return if (enteringDepartureTime == null || exitingArrivalTime == null) {
            0
        } else {
            val timeZone = TimeZone.currentSystemDefault()
            (DelayUtils.toLocalDateTime(connection.departureDate, enteringDepartureTime).toInstant(timeZone) - DelayUtils.toLocalDateTime(connection.departureDate, exitingArrivalTime).toInstant(timeZone)).toLong(DurationUnit.MINUTES).toInt()
        }
    }
}
