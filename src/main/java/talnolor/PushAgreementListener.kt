/*
 * Handles the answer to a push agreement prompt. Yes saves user_agreement as true in private
 * preferences and launches PushLineSubscriber as a coroutine in the presenter's lifecycleState. No
 * runs a script on the UI thread that marks the node's push inactive.
 */
package talnolor

import android.content.Context
import de.talnolor.net.UrlFactory
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.launch

class PushAgreementListener(
    private val widget: WebViewFactory,
    private val nodeId: String,
    private val pushId: String?
) : YesOrNoListener {
    override fun onResult(agreed: Boolean) {
        if (agreed) {
            widget.requireContext().getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("user_agreement", true)
                .apply()

            widget.presenter.lifecycleState.launch(block = PushLineSubscriber(widget.presenter, nodeId, pushId))
        }

        if (!agreed) {
            // nodeId goes through UrlFactory.encodeString before being placed inside the
            // double-quoted script argument.
            val pushAbortScript = "RTWidget.setPushInactive(\"" + UrlFactory.encodeString(nodeId) + "\");"
            AppUtils.runOnUiThreadAndWait(JsEvaluator(widget, pushAbortScript))
        }
    }
}
