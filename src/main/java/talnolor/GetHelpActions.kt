package talnolor

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData

/**
 * The get-help screen's calls and text messages: each is posted to [events] as the intent the
 * screen starts (the dialer with the number, or the messaging app with the number and the text).
 */
class GetHelpActions {
    @JvmField
    val events = MutableLiveData<Intent?>()

    fun call(phoneNumber: String) {
        events.value = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
    }

    fun sendMessage(phoneNumber: String, text: String?) {
        events.value = Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber, null))
            .putExtra("sms_body", text)
    }
}
