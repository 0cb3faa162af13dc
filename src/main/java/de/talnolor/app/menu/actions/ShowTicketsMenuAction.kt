/*
 * Menu item that opens the user's tickets from a coroutine in the activity's lifecycle scope. The
 * connector is looked up once in the companion and shared by every instance. execute reads the
 * valid tickets and opens a single ticket directly. Otherwise it opens the tickets screen, and
 * falls back to the plain list if that call throws.
 */
package de.talnolor.app.menu.actions

import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ticketing.TicketEosConnector
import talnolor.BaseActivity
import talnolor.MenuActionItem
import talnolor.ServiceLocator
import kotlinx.coroutines.launch

class ShowTicketsMenuAction(private val activity: BaseActivity) :
    MenuActionItem(R.string.haf_action_tickets) {

    companion object {
        /**
         * Resolved once, when the class is first used; if it is null, every execute call returns
         * without doing anything.
         */
        private val ticketConnector = ServiceLocator.find(TicketEosConnector::class.java)
    }

    init {
        setTitleResId(R.string.haf_action_tickets)
        setIconResId(R.drawable.haf_action_ticket_valid)
    }

    override fun execute() {
        activity.lifecycleScope.launch {
            val connector = ticketConnector ?: return@launch

            val tickets = connector.getValidTicketsList(activity)
            // Exactly one ticket skips the overview. Zero tickets and several tickets both go to
            // the tickets screen.
            if (tickets.size == 1) {
                connector.showPurchasedTicket(activity, tickets[0])
            } else {
                try {
                    connector.showTicketsScreen(activity, 5)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // fall back to the plain ticket list
                    connector.showTicketListScreen(activity, false)
                }
            }
        }
    }

    override fun getItemId(): Int {
        return R.id.tickets_menu_item
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun getTooltipKey(): String {
        return activity.getString(R.string.haf_tooltip_ticketbutton_key)
    }
}
