/*
 * Loads the push subscriptions through the manager and stores them on it. It then passes them,
 * with an optional preselected ID, to the manager's callback. Any failure is reported as an error
 * snackbar.
 */
package talnolor

import de.talnolor.common.R
import kotlinx.coroutines.CoroutineScope

/**
 * Klasse, die zum Laden der Push-Abos benötigt wird.
 */
internal class LoadSubscriptionsJob(private val pushLine: AboSubscriptionManager,
                                    /**
                                     * Optional: kommagetrennte AboIds, die erste davon wird ausgewählt.
                                     */
                                    private val subscriptionIds: String?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        pushLine.runner.waitForPreviousThenRun {
            try {
                // The result is stored on the manager before it is used, so the later non-null
                // assertions rely on this line succeeding.
                pushLine.abos = pushLine.loadAbos()
                val idsSelected = subscriptionIds?.let {
                    // Only the text before the first comma is looked up: for "7,9" that is "7".
                    pushLine.abos!!.findAboId(it.split(",")[0])
                }
                pushLine.callback.showSubscribedLines(pushLine.abos!!, idsSelected)
            } catch (e: PushException) {
                // A PushException supplies its own message; any other exception shows the generic
                // unknown-error string.
                pushLine.callback.showErrorSnackbar(e.errorMessage)
            } catch (e: Exception) {
                pushLine.callback.showErrorSnackbar(pushLine.context.getString(R.string.haf_error_unknown))
            }
        }
    }
}
