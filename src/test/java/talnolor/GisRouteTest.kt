package talnolor

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The route of a trip's walk against the HCI server stand-in: a trip from an address walks to the
 * nearest stop, and the walk's route (polyline and instructions) is loaded by its GIS context, in
 * the trip found (GisRefreshCoroutine) and in a trip reconstructed from its reference
 * (ConnectionReconstruction).
 */
@RunWith(RobolectricTestRunner::class)
class GisRouteTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    private fun tripFromAddress(): Connection = runBlocking {
        val home = Location("Elm Street 4", LocationType.ADDRESS, geoPoint = GeoPoint(55.668, 12.57))
        val request = ConnectionRequest2(start = home, target = Location("", LocationType.STATION, extId = "8600004"), time = LocalDateTime(2026, 3, 16, 8, 0))
        HciConnectionDataSource(context).searchConnections(request).getOrThrow().connections.first()
    }

    private fun assertRouteLoaded(walk: GisConSection) {
        assertEquals(listOf("Head north", "Turn left", "Arrive at Central Station"), walk.gisData.getNavigationElements().map { it.instruction })
        assertEquals(listOf(500, 332, 0), walk.gisData.getNavigationElements().map { it.distance })
        // the walk's corner: north along the meridian of the address, then west to the stop
        assertEquals(3, walk.gisData.getLazyPolylineInfos().size)
        assertEquals(55672500 / 10, walk.gisData.getLazyPolylineInfos()[1].latitudeE6 / 10)
        assertEquals(12570000 / 10, walk.gisData.getLazyPolylineInfos()[1].longitudeE6 / 10)
    }

    @Test
    fun aTripsWalkGetsItsRouteByItsGisContext() {
        val trip = tripFromAddress()
        val walk = trip.sections.first() as GisConSection
        // the 11 minutes' walk to Central Station makes the 08:20 train the first one
        assertEquals(listOf("Elm Street 4", "Central Station"), walk.stops.map { it.location.name })
        assertEquals(833, walk.distance)
        assertEquals(660, walk.durationInSeconds)
        assertEquals("08:20", trip.sections[1].departureLocation.departureTime!!.time.toString())
        assertTrue(walk.gisData.hasGisContext())
        assertTrue(walk.gisData.getNavigationElements().isEmpty())

        runBlocking { GisRefreshCoroutine(context, trip)(this) }

        assertRouteLoaded(walk)
    }

    @Test
    fun aReconstructedTripShowsItsWalksRoute() {
        val reference = tripFromAddress().reconstructionKey!!

        val trip = ConnectionReconstruction.reconstructFromString(context, reference)

        assertRouteLoaded(trip.sections.first() as GisConSection)
    }

    @Test
    fun aRouteTheServerDoesNotKnowFailsAndTheSectionKeepsItsData() = runBlocking {
        val unknown = GisData(gisContext = "G|1", isGetPolyline = true)
        val failure = GisDataRequests.fetchGisData(unknown, context).exceptionOrNull()
        assertEquals(RequestError.ErrorCode.REQUEST_INVALID, (failure as TalnolorException).error.errorCode)

        val trip = tripFromAddress()
        val walk = trip.sections.first() as GisConSection
        walk.gisData = unknown
        GisDataRequests.showGisOverlay(trip, context)
        assertSame(unknown, walk.gisData)
    }
}
