/*
 * Shows each observed Text as an AlertDialog with a cancel button, resolving the text against the
 * fragment's context, which must be attached.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import de.talnolor.common.R
import de.talnolor.utils.Text

class MessageDialogObserver(private val fragment: FavoriteLocationDialog) : Observer<Text> {
    override fun onChanged(message: Text) {
        AlertDialog.Builder(fragment.requireContext())
                .setMessage(message.get(fragment.requireContext()))
                .setNegativeButton(R.string.haf_cancel, ConfirmClickListener())
                .show()
    }
}
