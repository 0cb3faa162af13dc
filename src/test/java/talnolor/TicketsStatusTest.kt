package talnolor

import de.rendavia.mticket.EosShop
import de.rendavia.mticket.TickeosLibrary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The toolbar's ticket action is shown while the ticket shop holds a ticket valid now. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EosShop.Jobs::class])
class TicketsStatusTest {

    @Test
    fun theTicketActionFollowsTheValidTicketsOfTheShop() {
        val shop = EosShop()
        try {
            assertEquals(false, TicketsStatus(shop.host).liveData.value)
            shop.logIn()
            shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
            TickeosLibrary.syncTickets(shop.host, false)
            shop.await { TickeosLibrary.getTickets(shop.host).firstOrNull { it.purchaseId == "P-1001" } }
            // the day ticket bought an hour ago is valid, the single ticket of two days ago is not
            assertEquals(true, TicketsStatus(shop.host).liveData.value)
        } finally {
            shop.stop()
        }
    }
}
