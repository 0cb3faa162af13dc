/*
 * Checks the journey repository's search for vehicles inside a map rectangle against the
 * HciServer, once for a rectangle that the RE 1 passes through and once for an empty stretch of
 * sea. Each test gets a fresh server whose clock is fixed before any search and which is stopped
 * afterwards. The found case reads the Kotlin Result with getOrThrow, and the failing one reads it
 * with exceptionOrNull.
 */
package talnolor

import de.talnolor.data.GeoRect
import de.talnolor.stubs.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

/**
 * The journey service (ApiClientFactory.createLocationService, JourneyRequestHelper) through the
 * journey repository against the HCI server stand-in: the vehicles running in a rectangle, as the
 * live map asks for them.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        // The fixed 08:00 makes the RE 1's departure "now", so the vehicles found do not depend on
        // the machine's clock.
        server = startHciServer(context).at(LocalDateTime.of(2026, 3, 16, 8, 0))
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theJourneysRunningInARectangleComeWithTheirCourse() = runBlocking {
        // around Central Station, at 08:00
        val rect = GeoRect(55.6715, 12.5630, 55.6735, 12.5660)
        val journeys = JourneyRepository(context).searchInBoundingBox(JourneyBoundingBoxRequestParams(rect, null, null, null, null, null, null)).getOrThrow()

        val train = journeys.single { it.journey.product.name == "RE 1" }
        assertEquals("Central Station", train.journey.origin)
        assertEquals("Airport", train.journey.destination)
        assertEquals(listOf("Central Station", "Airport"), listOf(train.firstStop!!.location.name, train.lastStop!!.location.name))
        // it leaves Central Station now and reaches University in six minutes
        assertEquals(listOf(55672500 to 12564700, 55659900 to 12590800), train.geoPoints.map { it.latitudeE6 to it.longitudeE6 })
        // 360000 is six minutes in milliseconds (6 × 60 × 1000). The second point, at latitude
        // 55.6599, lies below the rectangle's lowest latitude of 55.6715, so the returned course
        // is not clipped to the rectangle.
        assertEquals(listOf(0, 360000), train.timestamps)
    }

    @Test
    fun aRectangleWithoutVehiclesIsAnEmptyResultError() = runBlocking {
        val sea = GeoRect(54.0, 11.0, 54.1, 11.1)
        val failure = JourneyRepository(context).searchInBoundingBox(JourneyBoundingBoxRequestParams(sea, null, null, null, null, null, null)).exceptionOrNull()
        // exceptionOrNull is null on success, and then the cast throws, so a non-empty result also
        // fails this test.
        assertEquals(RequestError.ErrorCode.TRAINSEARCH_EMPTY_RESULT, (failure as TalnolorException).error.errorCode)
    }
}
