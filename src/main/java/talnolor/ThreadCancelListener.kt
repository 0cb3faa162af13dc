package talnolor

import android.content.DialogInterface

/**
 * Cancelling the progress dialog of a link's loading stops the loading thread.
 */
class ThreadCancelListener(private val thread: Thread) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        thread.interrupt()
    }
}
