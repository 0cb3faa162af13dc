/*
 * Drives the set-up of a push subscription. showDialog shows a loading dialog with the set-up
 * message, and then onSuccess or onError dismisses it. On success it shows a short snackbar and
 * the screen's tooltip, and tracks a push event for the subscription. On error it shows the given
 * message as a toast.
 */
package talnolor

import com.google.android.material.snackbar.Snackbar

import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.UiUtils

class PushSetupListener(
    private val dialog: LoadingDialog,
    private val screen: ConnectionDetailsScreen,
    private val abo: ConnectionPushAbo
) : ViewCallback {

    override fun onSuccess() {
        Snackbar.make(screen.content,
            screen.content.resources.getText(R.string.haf_push_setup_success),
            Snackbar.LENGTH_SHORT
        ).show()
        dialog.dismiss()
        screen.showTooltip()
        TrackingUtils.trackPushEvent(1, abo)
    }

    override fun onError(errormessage: CharSequence) {
        dialog.dismiss()
        UiUtils.showToast(screen.context, errormessage)
    }

    override fun showDialog() {
        dialog.setMessage(
            screen.requireContext().getString(R.string.haf_pushdialog_set_connection_alert)
        )
        dialog.show()
    }
}
