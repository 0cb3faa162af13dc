/*
 * Deletes an entitlement by its id in a coroutine tied to the view model's scope, so the deletion
 * is cancelled when the view model is cleared.
 */
package talnolor

import androidx.lifecycle.viewModelScope
import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.launch

fun TicketOverviewViewModel.removeTicket(meta: EntitlementMeta) = viewModelScope.launch {
    ticketing.deleteEntitlement(meta.id)
}
