package talnolor

import android.content.DialogInterface

/** The OK button of a dialog that only tells something: it closes the dialog. */
class OkButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
