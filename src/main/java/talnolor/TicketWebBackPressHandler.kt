package talnolor

import androidx.activity.OnBackPressedCallback

/**
 * Back on the web ticketing screen steps back through the shop's pages first; on the first page it
 * leaves the back press to the screen stack.
 */
class TicketWebBackPressHandler(private val fragment: TicketWebFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val webView = fragment.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            callback.isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            callback.isEnabled = true
        }
    }
}
