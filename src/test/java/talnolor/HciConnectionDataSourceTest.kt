package talnolor

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The trip planner's data source (HciConnectionDataSource over HciService) against the HCI server
 * stand-in: a trip search, its later page, and a connection reconstructed from its reference as the
 * web shop's connection link does; a searched connection's tariff (trfRes) as the stand-in prices it,
 * with its tickets and info box group.
 */
@RunWith(RobolectricTestRunner::class)
class HciConnectionDataSourceTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    private fun stop(extId: String) = Location("", LocationType.STATION, extId = extId)

    private fun request(time: LocalDateTime) = ConnectionRequest2(start = stop("8600001"), target = stop("8600004"), time = time)

    @Test
    fun aTripIsFoundPagedAndReconstructedFromItsReference() = runBlocking {
        val source = HciConnectionDataSource(context)
        val found = source.searchConnections(request(LocalDateTime(2026, 3, 16, 8, 0))).getOrThrow()
        assertEquals(listOf("08:00", "08:20", "08:40"), found.connections.map { it.getDepartureLocation().departureTime!!.time.toString() })

        val later = source.scrollConnections(found.request, found, true).getOrThrow()
        assertEquals(6, later.connections.size)

        val reference = found.connections.first().reconstructionKey!!
        val shown = NavigationConfig(dep = Location(""), dest = Location(""), time = null, connectionRef = reference)
        val connection = source.requestConnection(shown, false, null).getOrThrow()
        assertEquals(listOf("Central Station", "University", "Airport"), connection.sections.single().stops.map { it.location.name })
        assertEquals(reference, connection.reconstructionKey)
    }

    @Test
    fun aSearchedTripCarriesTheTariffTheServerPricedByStopsCrossed() = runBlocking {
        val found = HciConnectionDataSource(context).searchConnections(request(LocalDateTime(2026, 3, 16, 8, 0))).getOrThrow()
        val connection = found.connections.first()
        val tariff = connection.tariff!!
        assertEquals(TariffPrice(amount = 1800, currency = "DKK"), tariff.price)
        // the answer's tariff names no reconstruction key of its own: the connection's is taken
        assertEquals(connection.reconstructionKey, tariff.reconstructionKey)

        // its tickets as the connection's tariff list shows them: the ride's fare set with its fare's tickets and shop link
        val ride = TariffLists.create(context, tariff, false, connection).tariffGroups.single()
        assertEquals("RE 1", ride.name)
        assertEquals(listOf("Adult" to "18.00 DKK", "Child" to "9.00 DKK"), ride.tariffs.map { it.ticketDefinition!!.name to it.ticketDefinition!!.price })
        // the fare's link: the configured web shop (TICKETING_WEB_URL), with the ride as its shopping context
        val link = ride.tariffs.first().externalLink!!
        assertEquals(listOf(ContentType.TARIFF_WEBVIEW, "line=RE+1&from=8600001&to=8600004"), listOf(link.getType(), link.getContent()))
        // the overview keeps the tickets the connection's overview references name: the adult one
        val overview = TariffLists.create(context, tariff, true, connection)
        assertEquals(listOf("Adult"), overview.tariffGroups.single().tariffs.map { it.ticketDefinition!!.name })
        assertTrue(overview.hasHiddenTickets)
        // its info box group: one box of the rides' tickets at the total price
        val group = TariffLinkFactory.createTariffGroups(context, tariff, connection).single()
        val box = group.elements.single().tariffInfoBox
        assertEquals(listOf("Tickets for the trip", "Single tickets", "1 ride", "18.00 DKK"), listOf(group.title, box.title, box.subline, box.price))
        assertEquals(listOf("Adult", "Child"), box.list!!.tariffGroups.single().tariffs.map { it.ticketDefinition!!.name })
    }

    @Test
    fun theRequestsProductsNarrowTheTrips() = runBlocking {
        val source = HciConnectionDataSource(context)
        // to North Park: the tram to Harbour, then the bus
        val trip = ConnectionRequest2(start = stop("8600001"), target = stop("8600003"), time = LocalDateTime(2026, 3, 16, 8, 0), products = ProductMask(8 or 32))
        assertEquals(3, source.searchConnections(trip).getOrThrow().connections.size)
        val tramOnly = source.searchConnections(trip.copy(products = ProductMask(8))).exceptionOrNull() as TalnolorException
        assertEquals(RequestError.ErrorCode.H_890, tramOnly.error.errorCode)
    }
}
