/*
 * When the toggle switches on, looks up the entitlement at the holder's row and, unless the view
 * model uses remote storage, launches RemoveTicketCoroutine for it in the view model scope;
 * switching off does nothing.
 */
package talnolor

import de.talnolor.data.ticketing.EntitlementMeta

class EntitlementToggleListener(private val adapter: EntitlementAdapter, private val holder: EntitlementAdapter.ViewHolder) : YesNoListener {
    override fun onToggle(toggleState: Boolean) {
        if (toggleState) {
            // Uses the holder's current layoutPosition; a null entitlement skips removal.
            val entitlement: EntitlementMeta? = adapter.getEntitlement(holder.layoutPosition)
            if (entitlement != null) {
                val vm = adapter.viewModel
                if (!vm.useRemoteStorage) {
                    CoroutineLauncher.launch(vm.viewModelScope, null, null, RemoveTicketCoroutine(vm, entitlement), 3)
                }
            }
        }
    }
}
