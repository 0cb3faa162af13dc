package talnolor

import android.util.Base64
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
 * A connection's info box groups keep the fare sets that give tickets, each ticket starting at the
 * connection's section its fare, else its fare set, names.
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
        val location = Location(name = "Central", tariff = Json.decodeFromString(Tariff.serializer(), json))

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

    @Test
    fun infoBoxGroupsKeepFareSetsWithTicketsStartingAtTheirSection() {
        fun ride(from: String, to: String) = JourneySection(
            Journey.createSample(),
            stops = StopSequence(stops = listOf(Stop(Location(from, LocationType.STATION, GeoPoint(0, 0))), Stop(Location(to, LocationType.STATION, GeoPoint(0, 0))))),
        )
        val connection = Connection(LocalDate(2026, 12, 15), listOf(ride("A", "B"), ride("B", "C")), transferCount = 1)
        connection.tariff = Json.decodeFromString(Tariff.serializer(), """{"groups":[{"caption":"Fares","tariffInfoBoxList":[{"title":"Day",
            "fareSetList":[{"name":"Second leg","startSection":{"secIndex":1},"fares":[{"tickets":[{"name":"Single"}]}]},{"name":"No tickets"}]}]}]}""")

        val group = TariffLinkFactory.createTariffGroups(RuntimeEnvironment.getApplication(), connection.tariff, connection).single()

        assertEquals("Fares", group.title)
        val box = group.elements.single().tariffInfoBox
        assertEquals(2, box.fareSets?.size)
        val shown = box.list!!.tariffGroups.single()
        assertEquals("Second leg", shown.name)
        // the fare names no section of its own, so its tickets start where the fare set does
        assertSame(connection.sections[1], shown.tariffs.single().ticketDefinition?.startSection)
    }
}
