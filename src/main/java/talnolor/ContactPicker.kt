package talnolor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.registerForActivityResult

/**
 * Both launchers are registered in the constructor, which must run before the caller is started.
 * The request launcher asks for the contacts permission (the picked contact's address is read from
 * the address book) and, once it is granted, opens the contact pick.
 */
class ContactPicker(activityResultCaller: ActivityResultCaller, onContactReceived: (Uri) -> Unit) {
    var view: View? = null
    var time: Long = 0
    val requestLauncher: ActivityResultLauncher<Unit> =
        activityResultCaller.registerForActivityResult(ActivityResultContracts.RequestPermission(), Manifest.permission.READ_CONTACTS) { granted ->
            if (granted) contactLauncher.launch(0)
        }
    val contactLauncher: ActivityResultLauncher<Int> =
        activityResultCaller.registerForActivityResult(ContactPickContract()) { uri -> if (uri != null) onContactReceived(uri) }

    class ContactPickContract : ActivityResultContract<Int, Uri?>() {
        override fun createIntent(context: Context, input: Int) =
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)

        // A cancelled pick or missing intent yields null instead of a contact URI.
        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
