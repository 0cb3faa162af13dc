/*
 * Sends free text through HciRequestService to an HciServer whose clock is fixed at 8:15, and
 * checks the kind of request that comes back. Text with "to" between two places gives a
 * ConnectionRequest2, a single name gives TripRequestParams, and a text naming an unknown stop
 * gives nothing. The server is stopped in finally, so a failed assertion does not leave it
 * running.
 */
package talnolor

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

/** The home screen's one-field search through the HCI client the search controller uses, against the HCI stand-in. */
@RunWith(RobolectricTestRunner::class)
class OneFieldSearchTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun typedTextGivesATripOrABoardRequest() = runBlocking {
        val server = startHciServer(context).at(LocalDateTime.of(2026, 3, 16, 8, 15))
        try {
            val service = HciRequestService(ApiClientFactory.createConfiguration(context), ApiClientFactory.createHttpClient())
            // single() also requires exactly one request, and the cast fails the test if the
            // request is of another kind.
            val trip = service.fetchConnections("Central Station to airport", null, null).single() as ConnectionRequest2
            assertEquals("Central Station", trip.start!!.name)
            assertEquals("Airport", trip.target!!.name)
            // The text names no time, so the trip takes the server's 8:15.
            assertEquals(8, trip.requestTime!!.hour)
            assertEquals(15, trip.requestTime!!.minute)

            val board = service.fetchConnections("Harbour", null, null).single() as TripRequestParams
            // The short text Harbour resolves to the full stop name, typed as a station.
            assertEquals("Harbour Front", board.startLocation!!.name)
            assertEquals(LocationType.STATION, board.startLocation!!.type)

            // a text naming no stop gives no request
            assertTrue(service.fetchConnections("Nowhere to Airport", null, null).isEmpty())
        } finally {
            server.stop()
        }
    }
}
