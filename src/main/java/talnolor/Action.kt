package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.AppUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The action of a sales platform user notice (UserNotification): its button's label and the page it opens. */
@Serializable
@SerialName("de.talnolor.spf.service.Action")
data class Action(val label: String? = null, val url: String)

/**
 * Opens the page of a user notice's action (ShowNotificationCoroutine's call) in the browser. The other kinds of
 * links that OpenLinkCoroutine.kt's openLink tells apart (a screen of the app, the shop) wait for its screen
 * loader, which is left out; the notice's action names no kind.
 */
internal fun OpenLinkCoroutine(action: Action, activity: FragmentActivity, navigation: TalnolorViewNavigation) =
    AppUtils.viewUrl(activity, action.url)
