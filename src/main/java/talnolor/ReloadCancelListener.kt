/*
 * Dialog cancel listener that cancels the reloader's current load task, if there is one.
 */
package talnolor

import android.content.DialogInterface

class ReloadCancelListener(val reloader: Reloader) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        reloader.currentLoad?.task?.cancel()
    }
}
