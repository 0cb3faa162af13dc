/*
 * Shows an informational alert over a booking details fragment's activity, using the message's
 * title and HTML description as text and a single OK button.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert

class InfoAlertCoroutine(
    private val fragment: BookingDetailsFragment,
    private val details: UsageClientMessage,
) {

    suspend fun showAlert() {
        // A null title, or a null result from fromHtml, becomes an empty string; requireActivity
        // throws if the fragment has no activity.
        alert(
            fragment.requireActivity(),
            title = Text.FromString(details.descriptionTitle ?: ""),
            message = Text.FromString(TalnolorTextUtils.fromHtml(details.description) ?: ""),
            positiveButtonText = Text.FromResource(R.string.haf_ok),
        )
    }
}
