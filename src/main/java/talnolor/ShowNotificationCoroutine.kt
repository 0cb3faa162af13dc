/*
 * Opens the action of a UserNotification if it has one: the fragment's activity and navigator are
 * looked up first, and then OpenLinkCoroutine runs on the main dispatcher. If there is no action,
 * nothing happens.
 */
package talnolor

import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowNotificationCoroutine(ticketWebState: UserNotification, fragment: Fragment) {
    val action = ticketWebState.action
    if (action != null) {
        val context = fragment.requireActivity()
        val navigator = provideTalnolorViewNavigation(fragment)
        withContext(Dispatchers.Main) {
            OpenLinkCoroutine(action, context, navigator)
        }
    }
}
