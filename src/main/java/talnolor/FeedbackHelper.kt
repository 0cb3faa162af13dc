/*
 * Shows a feedback dialog with name, mail and text fields and sends its content to the HCI server
 * as a feedback mail request. show builds the dialog and then replaces the positive button's
 * listener, so the button checks the input before the dialog is dismissed. send runs the request
 * in a global coroutine on the main dispatcher and reports the outcome with a toast.
 */
package talnolor

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.runCatchingCancellable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The feedback dialog of the feedback menu action: the user's text, with the name and the mail
 * address to answer to, goes to the provider as the HCI server's feedback mail.
 */
object FeedbackHelper {

    @JvmStatic
    fun show(activity: Activity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.haf_dialog_feedback, null)
        val name = view.findViewById<EditText>(R.id.input_feedback_name)
        val mail = view.findViewById<EditText>(R.id.input_feedback_mail)
        val text = view.findViewById<EditText>(R.id.input_feedback_text)
        // The dialog is shown before getButton because its buttons exist only then. The listener
        // set below replaces the default one, which would dismiss the dialog on every tap.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.haf_rejseplanen_nav_title_feedback)
            .setView(view)
            .setPositiveButton(R.string.haf_feedback_send, null)
            .setNegativeButton(R.string.haf_cancel, null)
            .show()
        // The mail needs an address to answer to: without one the dialog stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val address = mail.text.toString().trim()
            if (address.isEmpty()) {
                mail.error = activity.getString(R.string.haf_feedback_mail_hint)
                return@setOnClickListener
            }
            // The name may be empty and the text is kept untrimmed; only the address is required.
            val request = FeedbackMailRequest().apply {
                sendAddr = address
                sendName = name.text.toString().trim()
                mailText = text.text.toString()
            }
            dialog.dismiss()
            send(activity, request)
        }
    }

    private fun send(activity: Activity, request: FeedbackMailRequest) {
        // The application context is used because the coroutine can finish after the activity is
        // gone.
        val context = activity.applicationContext
        GlobalScope.launch(Dispatchers.Main) {
            // A thrown error gives false through getOrDefault, and so does any status other than
            // OK.
            val sent = runCatchingCancellable {
                BaseTalnolorClient(ApiClientFactory.createConfiguration(context), ApiClientFactory.createHttpClient())
                    .requestSingle(request, HciServiceMethod.FEEDBACK_MAIL).err == StatusCode.OK
            }.getOrDefault(false)
            Toast.makeText(context, if (sent) R.string.haf_feedback_sent else R.string.haf_feedback_failed, Toast.LENGTH_LONG).show()
        }
    }
}
