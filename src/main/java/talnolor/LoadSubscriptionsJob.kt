package talnolor

import de.talnolor.common.R

/**
 * Klasse, die zum Laden der Push-Abos benötigt wird.
 */
internal class LoadSubscriptionsJob(private val pushLine: PushLine,
                                    /**
                                     * Optional: kommagetrennte AboIds, die erste davon wird ausgewählt.
                                     */
                                    private val subscriptionIds: String?) {

    suspend fun run() {
        pushLine.runner.waitForPreviousThenRun {
            try {
                // Runs inside the runner so loads never overlap; the loaded list is stored before
                // the callback sees it.
                pushLine.abosTemp = pushLine.loadAbos()
                val idsSelected = subscriptionIds?.let {
                    // Only the first id of the comma-separated list is looked up; an empty string
                    // still yields one element, so findAboId is always called when ids were given.
                    pushLine.abosTemp!!.findAboId(it.split(",")[0])
                }
                pushLine.callback.onSubscriptionsLoaded(pushLine.abosTemp!!, idsSelected)
            } catch (e: PushException) {
                pushLine.callback.onError(e.errorMessage)
            } catch (e: Exception) {
                pushLine.callback.onError(pushLine.context.getString(R.string.haf_error_unknown))
            }
        }
    }
}
