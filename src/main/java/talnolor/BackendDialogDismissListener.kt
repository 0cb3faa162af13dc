/*
 * Resumes a suspended coroutine once a dialog is dismissed, first dismissing the dialog itself
 * when one is passed.
 */
package talnolor

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BackendDialogDismissListener(
    val cont: CancellableContinuation<Unit>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        dialog?.dismiss()
        cont.resume(Unit)
    }
}
