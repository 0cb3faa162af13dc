/*
 * Asks a yes/no question whose title, message and button labels are resolved from string resources
 * when the object is built. awaitConfirmation suspends on the shared alert helper and yields true
 * only for a positive result. show instead builds an AlertDialog and routes both buttons and
 * cancellation through one listener that reports a boolean to the caller's YesOrNoListener. The
 * message defaults to haf_hint and the buttons to haf_yes and haf_no.
 */
package talnolor

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.DialogResult
import de.talnolor.utils.concurrency.alert

class YesNoDialog(
    private val context: Context,
    titleRes: Int,
    messageRes: Int = R.string.haf_hint,
    positiveRes: Int = R.string.haf_yes,
    negativeRes: Int = R.string.haf_no,
) {
    /**
     * Strings are fixed here, so later resource or configuration changes do not alter an existing
     * dialog.
     */
    private val title = context.getString(titleRes)
    private val message = context.getString(messageRes)
    private val positiveText = context.getString(positiveRes)
    private val negativeText = context.getString(negativeRes)

    /**
     * Same as the primary constructor with default message and buttons, taking the arguments in
     * the other order.
     */
    constructor(titleRes: Int, context: Context) : this(context, titleRes)

    /**
     * Sets only the message, keeping the default yes and no labels.
     */
    constructor(context: Context, titleRes: Int, messageRes: Int) : this(
        context,
        titleRes,
        messageRes,
        R.string.haf_yes,
        R.string.haf_no
    )

    internal suspend fun awaitConfirmation(): Boolean {
        val result = alert(
            context = context,
            title = Text.FromString(title),
            message = Text.FromString(message),
            positiveButtonText = Text.FromString(positiveText),
            negativeButtonText = Text.FromString(negativeText)
        )
        // Any result other than POSITIVE counts as no.
        return result == DialogResult.POSITIVE
    }

    /**
     * Returns right after showing; the answer arrives later through yesOrNoListener.
     */
    fun show(yesOrNoListener: YesOrNoListener) {
        val listener = YesNoDialogListener(yesOrNoListener, this)
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButton(positiveText, listener)
        dialog.setNegativeButton(negativeText, listener)
        // Cancelling by the back key or an outside touch goes to the same listener.
        dialog.setOnCancelListener(listener)
        dialog.create().show()
    }

    private class YesNoDialogListener(
        private val listener: YesOrNoListener,
        private val yesNoDialog: YesNoDialog
    ) :
        DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            // Only the positive button maps to true, and every other button maps to false.
            val value = which == DialogInterface.BUTTON_POSITIVE
            listener.onResult(value)
        }

        override fun onCancel(dialog: DialogInterface) {
            // A CancellableYesOrNoListener gets no onResult call on cancel. Other listeners
            // receive false, because BUTTON_NEUTRAL is not the positive button.
            if (listener !is CancellableYesOrNoListener) {
                // cancelling the dialog answers "no"
                onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            }
        }

    }
}
