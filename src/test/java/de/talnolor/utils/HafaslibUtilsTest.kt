/*
 * Checks how hasConnectionsForDate decides which day a connection belongs to. It uses one
 * connection that departs late on one day and arrives after midnight, where the arrival time
 * carries a day offset of 1. The boolean argument switches between matching on the departure date
 * and matching on the arrival date.
 */
package de.talnolor.utils

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnolor.Connection
import talnolor.ConnectionHolder
import talnolor.ConnectionTime
import talnolor.GeoPoint
import talnolor.Journey
import talnolor.JourneySection
import talnolor.Location
import talnolor.LocationType
import talnolor.Stop
import talnolor.StopSequence

@RunWith(RobolectricTestRunner::class)
class HafaslibUtilsTest {

    /**
     * Two consecutive days, and the connection is dated on the first of them.
     */
    private val day = LocalDate(2026, 12, 15)
    private val nextDay = LocalDate(2026, 12, 16)

    /** A ride from A at 23:30 to B at 00:20 the next day. */
    private val result = ConnectionHolder(
        arrayListOf(
            Connection(
                day,
                listOf(
                    JourneySection(
                        Journey.createSample(),
                        stops = StopSequence(
                            stops = listOf(
                                Stop(Location("A", LocationType.STATION, GeoPoint(52_000_000, 13_000_000)), departureTime = ConnectionTime(LocalTime(23, 30), 0)),
                                Stop(Location("B", LocationType.STATION, GeoPoint(52_100_000, 13_000_000)), arrivalTime = ConnectionTime(LocalTime(0, 20), 1)),
                            )
                        )
                    )
                ),
                transferCount = 0,
            )
        ),
        emptyList(), null, null, false, false, null, false, null
    )

    @Test
    fun theArrivalDateIsTheDayTheTripArrives() {
        // By departure, the connection counts for its own day only.
        assertTrue(HafaslibUtils.hasConnectionsForDate(result, day, false))
        assertFalse(HafaslibUtils.hasConnectionsForDate(result, nextDay, false))
        // By arrival, the +1 offset of the last stop moves the connection to the next day, so it
        // no longer matches the day it departed.
        assertTrue(HafaslibUtils.hasConnectionsForDate(result, nextDay, true))
        assertFalse(HafaslibUtils.hasConnectionsForDate(result, day, true))
    }
}
