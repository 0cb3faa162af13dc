package talnolor

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A location's tariff as the location parser reads it, made into the tariff list the station
 * board's tariff view shows (TariffLists.create, overview only): tickets hidden from the overview
 * are left out and counted, a leg left without tickets adds no group (all legs show outside the
 * overview), a ticket without a button text gets the buy text, and the tariff's overview link resolves.
 */
@RunWith(RobolectricTestRunner::class)
class TariffLinkFactoryTest {

    private fun content(url: String) =
        """{"content":{"type":"URL_INTERNAL","content":"${Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP)}"},"text":"Link"}"""

    @Test
    fun overviewTariffListLeavesOutHiddenTickets() {
        val json = """{
            "legs":[
              {"name":"Zone A","fares":[{"name":"Single","tickets":[
                {"name":"Adult","price":{"amount":290,"currency":"EUR"}},
                {"name":"Group","buttonText":"Ask","showInOverview":false}]}]},
              {"name":"Zone B","fares":[{"tickets":[{"name":"Night","showInOverview":false}]}]}
            ],
            "overviewSource":${content("https://shop.example/overview")}
        }"""
        val location = Location(name = "Central", tariff = kotlinx.serialization.json.Json.decodeFromString(Tariff.serializer(), json))

        val list = TariffLists.create(RuntimeEnvironment.getApplication(), location.tariff, true, null)

        assertTrue(list.hasOverviewTickets)
        assertTrue(list.hasHiddenTickets)
        val group = list.tariffGroups.single()
        assertEquals("Zone A", group.name)
        val ticket = group.tariffs.single().ticketDefinition!!
        assertEquals("Adult", ticket.name)
        assertEquals("Buy ticket", ticket.buttonText)
        assertTrue(ticket.isUsingDefaultButtonText)
        assertEquals("https://shop.example/overview", list.overviewActionExternalLink?.getContent())
        assertEquals(2, TariffLists.create(RuntimeEnvironment.getApplication(), location.tariff, false, null).tariffGroups.size)
    }
}
