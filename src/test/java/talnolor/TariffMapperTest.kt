package talnolor

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The HCI tariff mapping's rules: a fare without tickets is offered as one ticket of its own (its
 * name, price and filter properties, which the tariff list's filter reads), and a ticket shows in the overview when the overview references name its fare
 * set (FS), its fare (F) or the ticket itself (T); the others are hidden from it.
 */
class TariffMapperTest {

    private val result = HciJson.decodeFromString(TariffResult.serializer(), """{"fareSetL":[
        {"name":"Zone 1","fareL":[{"name":"Single","price":{"amount":300,"currency":"DKK"},"filterProps":{"cardL":["BC25"],"typePersL":["ADULT","SENIOR"],"usageL":["ONEWAY"]}},{"name":"Day","ticketL":[{"name":"Adult"},{"name":"Child"}]}]},
        {"name":"Zone 2","fareL":[{"name":"Single","ticketL":[{"name":"Adult"}]}]}]}""")

    private fun overviewFlags(vararg refs: OverwriteTrfRef) =
        TariffMapper.map(result, refs.toList(), null, null).legs.flatMap { it.fares }.flatMap { it.tickets }.map { it.showInOverview }

    @Test
    fun aFareWithoutTicketsIsItsOwnTicketAndTheOverviewReferencesPickTickets() {
        val single = TariffMapper.map(result, emptyList(), null, null).legs[0].fares[0].tickets.single()
        assertEquals("Single" to TariffPrice(300, currency = "DKK"), single.name to single.price)
        assertEquals(mapOf("REDUCTION" to listOf("BC25"), "TRAVELLER" to listOf("ADULT", "SENIOR"), "USAGE" to listOf("ONEWAY"), "COMFORT" to emptyList<String>()), single.filterProperties)
        assertEquals(listOf(false, false, true, true), overviewFlags(OverwriteTrfRef("T", 0, 1, 1), OverwriteTrfRef("FS", 1)))
        assertEquals(listOf(false, true, true, false), overviewFlags(OverwriteTrfRef("F", 0, 1)))
    }
}
