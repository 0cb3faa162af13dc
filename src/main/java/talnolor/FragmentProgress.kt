package talnolor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

/** The main thread's handler, where a screen posts its dialogs. */
val TalnolorFragment.handler: Handler
    get() = Handler(Looper.getMainLooper())

/**
 * Shows a progress dialog with [text] over the screen (kept with its view); cancelling it goes to
 * [cancelListener].
 */
fun TalnolorFragment.showProgress(text: CharSequence, cancelListener: DialogInterface.OnCancelListener) {
    val root = view ?: return
    dismissProgress()
    val dialog = LoadingDialog(requireContext())
    dialog.setLoadingMessage(text)
    dialog.setOnCancelListener(cancelListener)
    root.setTag(R.id.haf_tag_progress_dialog, dialog)
    dialog.show()
}

fun TalnolorFragment.dismissProgress() {
    val root = view ?: return
    (root.getTag(R.id.haf_tag_progress_dialog) as? Dialog)?.dismiss()
    root.setTag(R.id.haf_tag_progress_dialog, null)
}

/** Runs [action] once the screen is attached. */
fun TalnolorFragment.runAction(action: Runnable) = runWhenAttached(action)

/** Shows [view] while [visible] is true. */
fun TalnolorFragment.updateSectionText(view: View, visible: LiveData<Boolean>) {
    visible.observe(viewLifecycleOwner) { ViewUtils.setVisible(view, it == true) }
}
