/*
 * Subscribes a push abo and reports the start, the success or an error message to a listener.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.utils.ErrorMessageFormatter
import java.util.concurrent.CancellationException

class SubscribeAboAction(
    private val abo: ConnectionPushAbo,
    private val progress: SubscribeListener,
    private val pushSubscribe: PushSubscribe,
) : suspend () -> Unit {

    override suspend fun invoke() {
        progress.onStart()
        try {
            pushSubscribe.subscribe(abo)
            progress.onSuccess()
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation propagates and is not reported as an error.
            if (e is CancellationException) {
                throw e
            }
            // The message is chosen in this order: the PushException's own text, then a formatted
            // message for recoverable errors, otherwise the generic unknown-push-error string.
            progress.onError(
                when {
                    e is PushException -> e.errorText
                    ErrorPolicy.isRecoverable(e) -> ErrorMessageFormatter.formatErrorForOutput(
                        pushSubscribe.context,
                        e
                    )

                    else -> pushSubscribe.context
                        .getString(R.string.haf_error_push_unknown)
                }
            )
        }
    }
}
