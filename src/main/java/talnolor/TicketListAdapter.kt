package talnolor

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.ticket.TicketEntryView
import kotlinx.coroutines.launch

/**
 * The ticket overview's list (TicketWebOverviewScreen): the valid tickets, the subscriptions and the expired
 * tickets that TicketListConsumer hands it, in that order, each row with the ticket's name and description, the
 * expired ones dimmed. A tapped row opens its ticket (OnTicketClickCoroutine).
 */
class TicketListAdapter(
    private val activity: FragmentActivity,
    navigation: TalnolorViewNavigation,
    private val viewModel: TicketOverviewViewModel
) : RecyclerView.Adapter<TicketViewHolder>() {

    var regularTickets: List<EntitlementMeta> = emptyList()
    var subscriptionTickets: List<EntitlementMeta> = emptyList()
    var expiredTickets: List<EntitlementMeta> = emptyList()

    override fun getItemCount(): Int = regularTickets.size + subscriptionTickets.size + expiredTickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val entry = TicketEntryView(parent.context)
        entry.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TicketViewHolder(entry, activity)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = (regularTickets + subscriptionTickets + expiredTickets)[position]
        holder.entry.setNameText(ticket.name)
        holder.entry.setInfoText(ticket.info)
        holder.entry.alpha = if (position >= regularTickets.size + subscriptionTickets.size) 0.5f else 1f
        holder.entry.setOnClickListener {
            viewModel.viewModelScope.launch { OnTicketClickCoroutine(holder, ticket)(this) }
        }
    }
}

/** A row of the ticket overview's list, with the activity that its tapped ticket opens in. */
class TicketViewHolder(val entry: TicketEntryView, val activity: FragmentActivity) : RecyclerView.ViewHolder(entry)

/** The ticket overview's list under the name its consumer (TicketListConsumer) fills it by. */
typealias TicketAdapter = TicketListAdapter
