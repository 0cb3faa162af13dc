package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.NavigationHelper

/**
 * Shows a link handler's progress dialog (run on the UI thread) and keeps it in the handler, whose
 * loader dismisses it.
 */
class ProgressDialogShower(private val helper: NavigationHelper, private val builder: AlertDialog.Builder) : Runnable {
    override fun run() {
        helper.progressDialog = builder.show()
    }
}
