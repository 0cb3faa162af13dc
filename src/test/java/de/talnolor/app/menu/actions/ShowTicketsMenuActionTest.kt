package de.talnolor.app.menu.actions

import de.rendavia.mticket.EosShop
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.ticket.TickeosTicketActivity
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's toolbar ticket button (SHOW_CURRENT_TICKETS_ACTION) with the app's ticket shop connector. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class, shadows = [EosShop.Jobs::class])
class ShowTicketsMenuActionTest {

    private val server = HciServer().start()
    private lateinit var shop: EosShop

    @Before
    fun setUp() {
        shop = EosShop()
    }

    @After
    fun tearDown() {
        shop.stop()
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun ticketButtonOpensTheDashboardOrTheOneValidTicket() {
        // no ticket valid now: the toolbar shows no ticket button; the action itself opens the shop's dashboard
        val activity = startApp(server).get()
        while (shadowOf(activity).nextStartedActivity != null) continue
        assertFalse(shadowOf(activity).clickMenuItem(R.id.tickets_menu_item))
        ShowTicketsMenuAction(activity).execute()
        val dashboard = shop.await { shadowOf(activity).nextStartedActivity }
        assertEquals(TickeosActivity::class.java.name, dashboard.component?.className)

        // after the account's tickets are synced, only the day ticket is valid: the next start shows the button, which opens it directly
        shop.logIn()
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
        TickeosLibrary.syncTickets(shop.host, false)
        shop.await { TickeosLibrary.getTickets(shop.host).firstOrNull { it.purchaseId == "P-1001" && it.hasTemplate() } }
        val next = startApp(server).get()
        while (shadowOf(next).nextStartedActivity != null) continue
        assertTrue(shadowOf(next).clickMenuItem(R.id.tickets_menu_item))
        val ticket = shop.await { shadowOf(next).nextStartedActivity }
        assertEquals(TickeosTicketActivity::class.java.name, ticket.component?.className)
        assertEquals("P-1001", ticket.getStringExtra("ticket"))
    }
}
