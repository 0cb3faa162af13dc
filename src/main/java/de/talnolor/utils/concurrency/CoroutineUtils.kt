/*
 * Shows an AlertDialog on the main thread and suspends the caller until the user presses a button
 * or cancels the dialog, returning which as a DialogResult. Each non-null button text adds a
 * button whose click resumes the coroutine, and cancelling the coroutine dismisses the dialog.
 */
package de.talnolor.utils.concurrency

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.talnolor.utils.Text
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun alert(
    context: Context,
    title: Text? = null,
    message: Text? = null,
    customView: View? = null,
    positiveButtonText: Text? = null,
    neutralButtonText: Text? = null,
    negativeButtonText: Text? = null,
    cancelable: Boolean = true
): DialogResult = withContext(Dispatchers.Main.immediate) {
    suspendCancellableCoroutine<DialogResult> { continuation ->
        AlertDialog.Builder(context).apply {
            setTitle(title?.get(context))
            setMessage(message?.get(context))
            if (customView != null) setView(customView)
            if (positiveButtonText != null) {
                setPositiveButton(positiveButtonText.get(context)) { _, _ ->
                    continuation.resume(DialogResult.POSITIVE)
                }
            }
            if (neutralButtonText != null) {
                setNeutralButton(neutralButtonText.get(context)) { _, _ ->
                    continuation.resume(DialogResult.NEUTRAL)
                }
            }
            if (negativeButtonText != null) {
                setNegativeButton(negativeButtonText.get(context)) { _, _ ->
                    continuation.resume(DialogResult.NEGATIVE)
                }
            }
            // If cancelable is false and no button text is given, the call resumes only when the
            // coroutine itself is cancelled.
            setCancelable(cancelable)
            setOnCancelListener {
                continuation.resume(DialogResult.CANCELLED)
            }

            val dialog = show()
            // This lookup must come after show(), because the message view exists only then; it
            // makes links in the message clickable.
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
            continuation.invokeOnCancellation {
                // The cancellation handler may run on any thread, so dismiss is run on the main
                // dispatcher.
                runBlocking(Dispatchers.Main.immediate) { dialog.dismiss() }
            }
        }
    }
}
