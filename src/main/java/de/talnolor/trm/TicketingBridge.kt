/*
 * Implements the Trm SDK's ticketing bridge on top of an optional TicketEosConnector. Through it
 * the SDK can open ticketing screens, check products, and follow login and purchase state. Every
 * method copes with a null connector: screen calls do nothing and checks return false or null.
 * Listener registrations wrap the SDK listener in a small adapter that forwards each callback
 * unchanged.
 */
package de.talnolor.trm

import android.app.Activity
import android.content.Context
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.EosPurchaseEventListener
import de.talnolor.ticketing.TicketEosConnector

/**
 * Bridge between TRM and the ticketing connector.
 */
internal class TicketingBridge(
    private val context: Context,
    private val connector: TicketEosConnector?
) : TrmTicketingBridge {

    override fun showScreen(activity: Activity, screenType: Int) {
        val connector = connector ?: return
        // Codes 1 and 4 both open the tickets screen, with arguments 5 and 0. Any code outside 0–5
        // is ignored.
        when (screenType) {
            0 -> {
                connector.showLoginScreen(activity, true)
            }
            1 -> {
                connector.showTicketsScreen(activity, 5)
            }
            2 -> {
                connector.showSettingsScreen(activity, true)
            }
            3 -> {
                connector.showPersonalDataScreen(activity, true)
            }
            4 -> {
                connector.showTicketsScreen(activity, 0)
            }
            5 -> {
                connector.showTicketListScreen(activity, true)
            }
        }
    }

    override fun showProduct(activity: Activity, tmsIdentifier: String) {
        val connector = connector ?: return
        // The identifier is wrapped in tariff product data by the same factory that
        // isPurchaseableProduct uses.
        val display = TrmTariffProductDataFactory.create(tmsIdentifier)
        connector.showProduct(activity, display, false)
    }

    /**
     * The connector check uses the context given at construction, not an activity. Without a
     * connector, no product counts as purchasable.
     */
    override suspend fun isPurchaseableProduct(productId: String): Boolean {
        val connector = connector ?: return false
        val display = TrmTariffProductDataFactory.create(productId)
        return connector.isTicketAvailable(context, display)
    }

    override fun showTicket(activity: Activity, ticket: String) {
        connector?.showPurchasedTicket(activity, ticket)
    }

    override fun addPurchaseEventListener(listener: TrmTicketingBridge.PurchaseEventListener) {
        // Each call wraps the SDK listener in a new adapter that passes purchase callbacks through
        // unchanged.
        connector?.addPurchaseEventListener(PurchaseListenerAdapter(listener))
    }

    override fun isUserLoggedIn(): Boolean {
        // A missing connector counts as logged out.
        return connector?.isUserLoggedIn(context) ?: false
    }

    override fun getCurrentUser(): String? {
        return connector?.getCurrentUser(context)
    }

    override fun addLoginEventListener(listener: TrmTicketingBridge.LoginEventListener) {
        connector?.addLoginEventListener(LoginListenerAdapter(listener))
    }

}

/** Hands the shop's purchase events on to the TRM listener. */
private class PurchaseListenerAdapter(
    private val listener: TrmTicketingBridge.PurchaseEventListener
) : EosPurchaseEventListener {
    override fun onPurchaseInterrupted() = listener.onPurchaseInterrupted()
    override fun onPurchaseFinished() = listener.onPurchaseFinished()
}

/** Hands the shop's log-in events on to the TRM listener. */
private class LoginListenerAdapter(
    private val listener: TrmTicketingBridge.LoginEventListener
) : EosLoginEventListener {
    override fun onUserLoggedIn() = listener.onUserLoggedIn()
    override fun onUserLoggedOut() = listener.onUserLoggedOut()
}
