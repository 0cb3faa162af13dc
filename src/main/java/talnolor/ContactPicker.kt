package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.view.View

/**
 * Both launchers are registered in the constructor, which must run before the caller is started.
 */
class ContactPicker(activityResultCaller: androidx.fragment.app.f, onContactReceived: ContactReceivedListener) {
    var view: View? = null
    var time: Long = 0
    val requestLauncher = RequestContract().let { contract ->
        ContractLauncher(
            activityResultCaller.registerForActivityResult(contract, CallbackAdapter(IndexedCallback(1, this))),
            contract,
        )
    }
    val contactLauncher: ResultLauncher<Int> =
        activityResultCaller.registerForActivityResult(ContactPickContract(), ContactResultCallback(onContactReceived))

    class ContactPickContract : ResultContract<Int, Any?>() {
        override fun createIntent(context: Context, input: Int) =
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)

        // A cancelled pick or missing intent yields null instead of a contact URI.
        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
