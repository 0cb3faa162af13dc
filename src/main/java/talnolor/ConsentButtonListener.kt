package talnolor

import android.app.Dialog
import android.view.View

/**
 * The agree button of the tracking consent dialog: the callback receives true, then the dialog
 * closes.
 */
class ConsentButtonListener(
    private val callback: (Boolean) -> Unit,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(true)
        dialog.dismiss()
    }
}
