/*
 * Wraps a suspend action so that the view model's loading flag stays true while the action runs.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

final class LaunchWithLoadingIndicatorCoroutine(
    private val viewModel: BookingDetailsViewModel, private val action: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        try {
            action()
        } finally {
            // Because this runs in finally, the flag is cleared even when the action throws or is
            // cancelled.
            viewModel.loading.value = false
        }
    }
}
