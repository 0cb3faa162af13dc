/*
 * Resumes the waiting coroutine when the dialog is dismissed, without dismissing anything itself.
 */
package talnolor

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RatingDismissListener(
    private val cont: CancellableContinuation<Unit>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        cont.resume(Unit)
    }
}
