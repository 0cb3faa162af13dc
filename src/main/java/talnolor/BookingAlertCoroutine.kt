/*
 * Shows the booking message, parsed from HTML, in an alert with one OK button.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert
import kotlinx.coroutines.CoroutineScope

class BookingAlertCoroutine(val screen: BookingDetailsFragment, val message: String): suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(p1: CoroutineScope) {
		// requireContext throws when the fragment is detached, so this must run while the screen
		// is attached.
		val context: Context = this.screen.requireContext()
		val messageText = Text.FromString(TalnolorTextUtils.fromHtmlNotNull(this.message))
		val okText = Text.FromResource(R.string.haf_ok)
		alert(context,null,messageText,null,okText,null,null,false)
	}
}
