/*
 * Fetches a line's details in a coroutine tied to the owner's lifecycle, fills the line info
 * screen's message list from the result's product, and then hides the loading view on the UI
 * thread. The extension function builds the callback around the listener's owner and starts the
 * fetch. The class does the request and the UI update in that order.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.utils.AppUtils
import de.talnolor.utils.runCatchingCancellable
import kotlinx.coroutines.launch

/**
 * Loads the line's details for the line info screen, the owner of the listener, while this
 * lifecycle lasts.
 */
fun LifecycleOwner.fetchLineDetails(product: LocationProduct?, listener: ParamsListener, context: Context) {
    // The cast throws if the listener's owner is not a LineInfoFragment.
    val callback = LineDetailsCallback(listener.owner as LineInfoFragment)
    lifecycleScope.launch { FetchLineDetailsCoroutine(product, callback, context).invokeSuspend() }
}

class FetchLineDetailsCoroutine(
    private val journey: LocationProduct?,
    private val callback: LineDetailsCallback,
    private val context: Context,
) {

    suspend fun invokeSuspend() {
        val line = journey?.line
        val lineId = journey?.lineId
        // A missing line or line id skips the request; that case and a failed request both leave
        // data null, so only the message list update is skipped.
        val result = if (line != null && lineId != null) runCatchingCancellable {
            LineDetailsClient(ApiClientFactory.createConfiguration(context), ApiClientFactory.createHttpClient()).fetchLineDetails(line, lineId, true)
        } else null
        val data = result?.getOrNull()
        val screen = callback.screen

        // Update the UI based on the results
        if (data != null) {
            val product = data.product
            if (product != null) {
                screen.messageList.adapter = MessageListAdapter(screen.requireContext(), MessageIconCache.getInstance(screen.requireContext()).findContainer("LineInfo"), product)
                screen.messageList.setOnItemClickListener(FareItemClickListener(screen.requireContext()))
            }
        }

        // This runs on every path, so the loading view is cleared even when nothing was loaded.
        AppUtils.runOnUiThread(LoadingViewUpdater(screen, false))
    }
}
