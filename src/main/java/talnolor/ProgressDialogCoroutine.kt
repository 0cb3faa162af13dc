/*
 * Shows a loading dialog with the given message and suspends the caller until the dialog is
 * dismissed.
 */
package talnolor

import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ConnectionOverviewScreen.showProgressDialog(title: String) {
    suspendCancellableCoroutine { continuation ->
        val dialog = LoadingDialog(requireContext()).apply {
            setMessage(title)
            setOnDismissListener {
                continuation.resume(Unit)
            }
            // If the waiting coroutine is cancelled, the dialog is dismissed on the main thread,
            // without a dispatch when already there.
            continuation.invokeOnCancellation {
                CoroutineLauncher.launch(Dispatchers.Main.immediate) { dismiss() }
            }
            show()
        }
    }
}
