package talnolor

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

/**
 * Shows [text] in a progress dialog while a reminder's connection loads; cancelling it goes to
 * [cancelListener].
 */
class ConnectionLoadRunnable(
    private val fragment: TalnolorFragment,
    @Suppress("unused") private val context: Context,
    private val text: CharSequence,
    private val cancelListener: DialogInterface.OnCancelListener,
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.showProgress(text, cancelListener)
    }
}

/** Cancelling the progress dialog cancels [loader]. */
fun MapResultCallback(loader: ReminderConnectionLoader) = DialogInterface.OnCancelListener { loader.cancel() }

/** The loader of [reminder]'s connection, under the name the push centre calls it. */
fun ConnectionRequest2(context: Context, reminder: ReminderConfig) = ReminderConnectionLoader(context, reminder)

/**
 * Hands a reminder's stored connection and request to a [ConnectionRequest2.Callback] on the main
 * thread, unless cancelled first.
 */
class ReminderConnectionLoader(@Suppress("unused") private val context: Context, private val reminder: ReminderConfig) {
    @Volatile
    private var cancelled = false

    fun load(callback: ConnectionRequest2.Callback) {
        Handler(Looper.getMainLooper()).post {
            if (!cancelled) callback.onConnectionLoaded(reminder.connection, reminder.requestParams)
        }
    }

    fun cancel() {
        cancelled = true
    }
}
