/*
 * Checks NavigationUtils against one fixed connection from A over B to C. hasEnded is read under a
 * clock pinned by at, and getBannerText is read with different index arguments. The fixed clock
 * lives in DateTimeUtils and stays set across tests, so resetClock puts back the system clock
 * after each test.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigationUtilsTest {

    private val day = LocalDate(2026, 12, 15)

    /** A ride from A at 10:00 over B to C at 10:30. */
    private val connection = Connection(
        day,
        listOf(
            JourneySection(
                Journey.createSample(),
                stops = StopSequence(
                    stops = listOf(
                        Stop(Location("A", LocationType.STATION, GeoPoint(52_000_000, 13_000_000)), departureTime = ConnectionTime(LocalTime(10, 0), 0)),
                        Stop(Location("B", LocationType.STATION, GeoPoint(52_100_000, 13_000_000))),
                        Stop(Location("C", LocationType.STATION, GeoPoint(52_200_000, 13_000_000)), arrivalTime = ConnectionTime(LocalTime(10, 30), 0)),
                    )
                )
            )
        ),
        transferCount = 0,
    )

    /**
     * Pins the clock to the given time on the connection's own day, so it is compared with the
     * 10:00 departure and the 10:30 arrival.
     */
    private fun at(hour: Int, minute: Int) = setFixedClock(LocalDateTime(day, LocalTime(hour, minute)))

    @After
    fun resetClock() = DateTimeUtils.setSystemClock()

    @Test
    fun aNavigatedTripEndsAtItsArrivalAndTheBannerCountsTheStopsToGo() {
        // under way between departure and arrival the trip has not ended, so a navigation may start
        at(10, 15)
        // 10:15 lies between departure and arrival, so the trip has not ended.
        assertFalse(NavigationUtils.hasEnded(connection))
        at(10, 30)
        // At exactly 10:30, the arrival minute, the trip already counts as ended, so the end bound
        // is inclusive.
        assertTrue(NavigationUtils.hasEnded(connection))

        val context = RuntimeEnvironment.getApplication()
        // With 0 and 0 the banner counts the two stops after A, which are B and C.
        assertEquals("2 stops to go from A", NavigationUtils.getBannerText(context, connection, 0, 0))
        // With the fourth argument raised from 0 to 2, the count drops from two to one, while the
        // text still names A.
        assertEquals("1 stop to go from A", NavigationUtils.getBannerText(context, connection, 0, 2))
    }
}
