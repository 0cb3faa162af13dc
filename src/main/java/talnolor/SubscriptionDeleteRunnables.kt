package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.data.PushAbo
import de.talnolor.data.rss.RssChannel

/** Asks [text] and runs [onYes] when the answer is yes. */
private fun confirm(fragment: TalnolorFragment, text: CharSequence, onYes: () -> Unit) {
    if (!fragment.isAdded) return
    AlertDialog.Builder(fragment.requireContext())
        .setMessage(text)
        .setPositiveButton(R.string.haf_yes) { _, _ -> onYes() }
        .setNegativeButton(R.string.haf_no, null)
        .show()
}

/** Deletes a subscription on the push server once confirmed. */
class AboDeleteRunnable(
    private val fragment: SubscriptionsFragment,
    private val text: CharSequence,
    private val abo: PushAbo,
) : Runnable {
    override fun run() = confirm(fragment, text) {
        fragment.subscriptionViewModel.aboManager.delete(abo, fragment.ProgressCallbacks())
    }
}

/** Deletes a news channel's push subscription once confirmed. */
class RssDeleteRunnable(
    private val fragment: SubscriptionsFragment,
    private val text: CharSequence,
    private val channel: RssChannel,
) : Runnable {
    override fun run() = confirm(fragment, text) {
        fragment.subscriptionViewModel.aboManager.delete(channel.pushId, fragment.ProgressCallbacks())
    }
}

/** The reminder's delete runnable is ConfirmDialogRunnable, its compiled form. */
typealias ReminderDeleteRunnable = ConfirmDialogRunnable
