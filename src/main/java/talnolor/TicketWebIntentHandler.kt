package talnolor

import android.content.Intent

/**
 * Takes the redirect back into the app after an external page of the shop (a payment, a sign-in)
 * and hands its query parameters to the shop page.
 */
class TicketWebIntentHandler(private val fragment: TicketWebFragment) : IntentHandler {
    override fun handleIntent(intent: Intent) {
        val uri = intent.data ?: return
        val params = HashMap<String, String>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { params[name] = it }
        }
        fragment.redirectHandled = true
        fragment.sendRedirectResult(params, true)
    }
}
