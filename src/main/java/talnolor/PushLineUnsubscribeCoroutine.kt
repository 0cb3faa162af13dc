package talnolor

import de.talnolor.common.R
import kotlinx.coroutines.CoroutineScope

/** [unsubscribePushLine] as the job the line page launches in its scope. */
class PushLineUnsubscribeCoroutine(
    private val pushLine: AboSubscriptionManager,
    private val lineId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = unsubscribePushLine(pushLine, lineId)
}

/**
 * Unsubscribes the given [lineId] from the push provided from [pushLine].
 *
 * This happens by reloading the [pushLine] subscriptions, deleting the subscription of the [lineId]
 * and calling deactivatePush with the [lineId]. Errors are shown in an error snackbar.
 *
 * @param pushLine Subscriptionmanager to unsubscribe from the line
 * @param lineId Id of the line to unsubscribe
 */
suspend fun unsubscribePushLine(
    pushLine: AboSubscriptionManager,
    lineId: String
) {
    // Runs only after earlier work queued on this runner, so the reload and delete below do not
    // interleave with another subscription change.
    pushLine.runner.waitForPreviousThenRun {
        // A PushException shows its own message; any other exception shows the generic
        // unknown-error text.
        try {
            // load the subscriptions that are currently active
            pushLine.abos = pushLine.loadAbos()

            pushLine.deleteAbos(lineId)
            (pushLine.callback as WebViewFactory.SubscriptionCallback).deactivatePush(lineId)
        } catch (e: PushException) {
            (pushLine.callback as WebViewFactory.SubscriptionCallback).showErrorSnackbar(e.errorMessage)
        } catch (e: Exception) {
            (pushLine.callback as WebViewFactory.SubscriptionCallback).showErrorSnackbar(
                pushLine.context.getString(R.string.haf_error_unknown)
            )
        }
    }
}
