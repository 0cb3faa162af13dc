/*
 * Handles a contact-button click in the dialog: when a presenter exists, logs a tracking event,
 * gives the contact picker the dialog's decor view and the click time, then launches its request.
 */
package talnolor

import android.view.View
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils

internal class TakeMeThereContactClickListener(private val fragment: FavoriteLocationDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter
        if (presenter != null) {
            val dialog = fragment.dialog
            val decorView = dialog?.window?.decorView
            Webbug.trackEvent("takemethere-contact-pressed")
            val contactPicker = presenter.contactPicker
            contactPicker.view = decorView
            contactPicker.time = DateTimeUtils.getCurrentTimeMillis()
            contactPicker.requestLauncher.launch(Unit)
        }
    }
}
