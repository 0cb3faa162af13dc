package talnolor

import de.talnolor.tariff.TariffListScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A searched connection's tariff link (the HCI stand-in's tariff overview link) opens the tariff
 * list screen with all the connection's tickets, those hidden from the overview too.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionTariffScreenTest {

    @get:Rule
    val hci = HciServerRule()

    @Test
    fun theTariffLinkListsAllTheConnectionsTickets() {
        val context = RuntimeEnvironment.getApplication()
        val request = ConnectionRequest2(start = Location("", LocationType.STATION, extId = "8600001"),
            target = Location("", LocationType.STATION, extId = "8600004"), time = DateTime2(2026, 3, 16, 8, 0))
        val connection = runBlocking { HciConnectionDataSource(context).searchConnections(request).getOrThrow() }.connections.first()
        // the tariff's link as the connection details' tariff view model has it (its overview list)
        val link = TariffLinkFactory.createTariffInfo(context, connection.tariff, true, connection).externalLink!!
        assertEquals("All tickets", link.getText())

        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        assertTrue(ExternalLinkFactory.openLink(host, link, host.viewNavigation, "tariffcontent-pressed"))
        ShadowLooper.idleMainLooper()

        // the ride's caption, its adult and child tickets and a padding row
        val screen = host.stack.single() as TariffListScreen
        assertEquals(4, screen.tariffList?.adapter?.itemCount)
    }
}
