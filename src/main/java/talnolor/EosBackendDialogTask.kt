/*
 * Startup step that shows the EOS backend selection dialog only when the module is available, its
 * connector is registered, users may choose a backend and a selection is still required; otherwise
 * it returns at once.
 */
package talnolor

import de.talnolor.ticketing.TicketEosConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EosBackendDialogTask(
    activity: BaseActivity
) : StartupTask(activity) {
    override suspend fun run() {
        if (!ModuleRegistry.isAvailable(ModuleRegistry.Module.EOS)) return

        val connector = ModuleRegistry.get(TicketEosConnector::class.java) ?: return
        if (!connector.hasFeatureBackendSelectableByUser() || !connector.isBackendSelectionRequired(activity)) return

        // Shows the dialog on the main thread and suspends until it is dismissed.
        withContext(Dispatchers.Main) { EosBackendDialogCoroutine(connector, this@EosBackendDialogTask).run() }
    }
}
