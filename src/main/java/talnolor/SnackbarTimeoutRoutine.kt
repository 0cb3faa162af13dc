package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspendable routine that implements snackbar timeout logic wit optional override via a [TimeoutPolicy].
 *
 * @param snackbar the [BookingDialog] to hide on timeout.
 * @param timeoutPolicy optional policy controlling delay time and timeout override.
 */
class SnackbarTimeoutRoutine(
    private val snackbar: BookingDialog?,
    private val timeoutPolicy: TimeoutPolicy?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Execute the timeout routine. Waits for a predefined timeout and hides the optional [snackbar].
     * This is a long running suspendable function, hence cancellation is implemented by the
     * structured concurrency logic of [delay].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A null snackbar returns at once, with no delay.
        snackbar?.apply {
            val durationType = content
            val hasAction = message != null
            // Durations are in milliseconds. Long.MAX_VALUE makes delay wait until cancelled.
            val duration = when(durationType) {
                DurationType.SHORT -> 4000L
                DurationType.LONG -> 10000L
                DurationType.INDEFINITE -> Long.MAX_VALUE
            }
            // The policy may replace the duration; without a policy, or when it returns null, the
            // plain duration is used.
            val timeout = timeoutPolicy?.timeoutFor(hasAction, duration) ?: duration
            delay(timeout)
            // Reached only if the delay was not cancelled.
            dismiss()
        }
    }
}
