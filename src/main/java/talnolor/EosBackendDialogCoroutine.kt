/*
 * Suspends the caller until the connector's backend selection dialog is dismissed, when the
 * dismiss listener resumes the continuation.
 */
package talnolor

import de.talnolor.ticketing.TicketEosConnector
import kotlinx.coroutines.suspendCancellableCoroutine

class EosBackendDialogCoroutine(
    private val connector: TicketEosConnector,
    private val task: EosBackendDialogTask
) {
    suspend fun run() {
        suspendCancellableCoroutine<Unit> { cont ->
            connector.showBackendSelectionDialog(
                task.activity, false,
                BackendDialogDismissListener(
                    cont
                )
            )
            // Cancelling the wait leaves the dialog alone, because this handler ignores the cause.
            cont.invokeOnCancellation(ExceptionIgnoringHandler)
        }
    }
}
