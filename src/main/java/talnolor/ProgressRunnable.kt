package talnolor

import android.content.DialogInterface
import de.talnolor.android.R

/**
 * Shows the push centre's progress dialog; cancelling it goes to [cancelListener].
 */
class ProgressRunnable(
    private val fragment: TalnolorFragment,
    private val cancelListener: DialogInterface.OnCancelListener,
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.showProgress(fragment.getString(R.string.haf_push_progress), cancelListener)
    }
}
