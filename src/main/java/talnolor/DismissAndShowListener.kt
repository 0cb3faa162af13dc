/*
 * On click, closes a ShareOptionsDialog and opens a ShareDialog with the same activity, location
 * and leg.
 */
package talnolor

import android.view.View

class DismissAndShowListener(private val dialog: ShareOptionsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()

        val leg = dialog.leg
        val activity = dialog.activity
        val location = dialog.location

        // This local shadows the dialog field; show is skipped when ShareDialog gives no dialog.
        val dialog = ShareDialog(activity, null, location, leg).dialog
        dialog?.show()
    }
}
