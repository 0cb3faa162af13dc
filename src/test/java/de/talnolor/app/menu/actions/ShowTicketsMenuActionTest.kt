package de.talnolor.app.menu.actions

import de.rendavia.mticket.EosShop
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.ticket.TickeosTicketActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import talnolor.ScreenHostActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The toolbar's ticket button with the app's ticket shop connector. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EosShop.Jobs::class])
class ShowTicketsMenuActionTest {

    private lateinit var shop: EosShop

    @Before
    fun setUp() {
        shop = EosShop()
    }

    @After
    fun tearDown() = shop.stop()

    @Test
    fun ticketButtonOpensTheDashboardOrTheOneValidTicket() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()

        // no ticket valid now: the shop's dashboard
        ShowTicketsMenuAction(activity).execute()
        val dashboard = shop.await { shadowOf(activity).nextStartedActivity }
        assertEquals(TickeosActivity::class.java.name, dashboard.component?.className)

        // after the account's tickets are synced, only the day ticket is valid: it opens directly
        shop.logIn()
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
        TickeosLibrary.syncTickets(shop.host, false)
        shop.await { TickeosLibrary.getTickets(shop.host).firstOrNull { it.purchaseId == "P-1001" && it.hasTemplate() } }
        ShowTicketsMenuAction(activity).execute()
        val ticket = shop.await { shadowOf(activity).nextStartedActivity }
        assertEquals(TickeosTicketActivity::class.java.name, ticket.component?.className)
        assertEquals("P-1001", ticket.getStringExtra("ticket"))
    }
}
