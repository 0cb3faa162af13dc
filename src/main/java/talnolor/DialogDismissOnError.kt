/*
 * Cancellation handler that dismisses the given alert dialog, whatever throwable, or null, it
 * receives.
 */
package talnolor

import androidx.appcompat.app.AlertDialog

class DialogDismissOnError (dialog: AlertDialog) : (Throwable?) -> Unit {
    private val dialog: AlertDialog
    init {
        this.dialog = dialog
    }

    public override fun invoke(t: Throwable?) {
        dialog.dismiss()
    }
}
