package talnolor

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the ticket of the clicked entitlement from the web ticket overview.
 */
class OnTicketClickCoroutine(private val holder: TicketViewHolder, private val meta: EntitlementMeta) {

    /**
     * The scope is unused; the ticket is opened by entitlement id in the holder's activity.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        TicketOpener.open(holder.activity, meta.id)
    }
}
