package talnolor

import android.content.DialogInterface
import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** What the location action prompt's user chose for the location. */
enum class PromptChoice { SET_START, SET_VIA, SET_DESTINATION, DELETE, CANCELLED }

/** The dialog the location action prompt shows, under the prompt's name. */
typealias DialogRef = DialogHolder

/** A prompt entry: closes the dialog and answers the prompt with the entry's choice. */
open class PromptChoiceListener(
    private val dialogHolder: DialogHolder,
    private val continuation: Continuation<PromptChoice>,
    private val choice: PromptChoice
) : View.OnClickListener {
    override fun onClick(v: View) {
        continuation.resume(choice)
        dialogHolder.dialog?.dismiss()
    }
}

class StartListener(dialogHolder: DialogHolder, continuation: Continuation<PromptChoice>) :
    PromptChoiceListener(dialogHolder, continuation, PromptChoice.SET_START)

class ViaListener(dialogHolder: DialogHolder, continuation: Continuation<PromptChoice>) :
    PromptChoiceListener(dialogHolder, continuation, PromptChoice.SET_VIA)

class DestinationListener(dialogHolder: DialogHolder, continuation: Continuation<PromptChoice>) :
    PromptChoiceListener(dialogHolder, continuation, PromptChoice.SET_DESTINATION)

/** The prompt's cancel button. */
class CancelClickListener(private val continuation: CancellableContinuation<PromptChoice>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (continuation.isActive) continuation.resume(PromptChoice.CANCELLED)
    }
}

/** A prompt dismissed without a choice (back, outside touch) answers as cancelled. */
class PromptDismissListener(private val continuation: CancellableContinuation<PromptChoice>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (continuation.isActive) continuation.resume(PromptChoice.CANCELLED)
    }
}

/** A prompt whose coroutine is cancelled closes its dialog. */
class CancelHandler(private val dialogRef: DialogRef) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        dialogRef.dialog?.dismiss()
    }
}
