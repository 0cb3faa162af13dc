/*
 * On any dialog button click, whichever was pressed, launches the fragment's exact-alarm request
 * launcher without options.
 */
package talnolor

import android.content.DialogInterface

class ExactAlarmDialogListener(val fragment: AboFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.navigateRequestExactAlarmLauncher.launch(Unit, null)
    }
}
