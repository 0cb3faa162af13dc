/*
 * Splits tickets into expired, subscription and regular groups for the adapter and refreshes it.
 * The empty view shows only when the incoming list has no tickets at all.
 */
package talnolor

import android.widget.TextView
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.utils.ViewUtils

class TicketListConsumer(
    val adapter: TicketAdapter,
    val emptyView: TextView?
) : (List<EntitlementMeta>) -> Unit {

    override fun invoke(tickets: List<EntitlementMeta>) {

        // partition keeps the order within each group, and expired subscriptions land only in the
        // expired group.
        val (validTickets, invalidTickets) = tickets.partition { !it.isExpired }
        val (subscriptions, regularTickets)
                = validTickets.partition { it.bookeeType == EntitlementBookeeType.SUBSCRIPTION }

        adapter.regularTickets = regularTickets
        adapter.subscriptionTickets = subscriptions
        adapter.expiredTickets = invalidTickets
        adapter.notifyDataSetChanged()

        ViewUtils.setVisible(emptyView, tickets.isEmpty())

    }

}
