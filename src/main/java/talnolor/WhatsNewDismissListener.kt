/*
 * On dismissal, closes the wrapped dialog and resumes the suspended what's-new task with Unit, so
 * its run returns.
 */
package talnolor

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class WhatsNewDismissListener(
    private val dialogWrapper: WhatsNewDialog,
    private val cont: CancellableContinuation<Unit>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        dialogWrapper.dialog.dismiss()
        cont.resume(Unit)
    }
}
