/*
 * Subscribes a device to push for one line as a suspend function run through the manager's runner:
 * abos are reloaded and updated for lineId and deviceToken, then push is activated, and any
 * failure shows a snackbar instead.
 */
package talnolor

import de.talnolor.common.R
import kotlinx.coroutines.CoroutineScope

class PushLineSubscriber(val pushLine: AboSubscriptionManager, val lineId: String, val deviceToken: String?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = subscribe()

    suspend fun subscribe() {
        pushLine.runner.waitForPreviousThenRun {
            try {
                pushLine.abos = pushLine.loadAbos()
                pushLine.updateAbos(lineId, deviceToken)
                pushLine.callback.activatePush(lineId)
            } catch (ex: PushException) {
                pushLine.callback.showErrorSnackbar(ex.errorMessage)
            } catch (e: Exception) {
                pushLine.callback.showErrorSnackbar(pushLine.context.getString(R.string.haf_error_unknown))
            }
        }
    }
}
