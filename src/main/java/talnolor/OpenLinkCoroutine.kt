/*
 * Opens an Action's url according to its link type. Inter-app links are rewritten to the app's own
 * scheme and sent to this package. Webshop and webview links go through FragmentRequestLoader
 * under fixed request keys, and in-app browser links open in InAppBrowser. Every other type falls
 * back to AppUtils.viewUrl, and each branch's result becomes the return value.
 */
package talnolor

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import de.talnolor.common.R
import de.talnolor.utils.AppUtils

internal suspend fun openLink(action: Action, activity: androidx.fragment.app.g, nav: TalnolorViewNavigation): Any {
    return when (action.type) {
        LinkType.INTER_APP -> {
            val intent: Intent = Intent(
                "android.intent.action.VIEW", Uri.parse(action.url).buildUpon()
                    .scheme(activity.getString(R.string.haf_inter_app_scheme)).build()
            )
            // Limiting the intent to this package keeps the rewritten link inside the app instead
            // of offering other handlers.
            intent.setPackage(activity.packageName)
            AppUtils.startActivityIfAvailable(activity, intent)
        }

        LinkType.WEBSHOP -> {
            FragmentRequestLoader.loadAndDispatch(
                activity,
                nav,
                "de.talnolor.ticketing.web.URL",
                bundleOf("de.talnolor.ticketing.web.URL" to action.url)
            )
        }

        LinkType.IN_APP_BROWSER -> InAppBrowser().open(activity, action.url)

        LinkType.WEBVIEW -> {
            // Header entries become a HashMap, which the Bundle stores as a Serializable; if the
            // action has no headers the value stays null, and for duplicate keys the last entry
            // wins.
            val headers = action.headers?.associate { it.key to it.value }?.let { hashMap ->
                HashMap(
                    hashMap
                )
            }
            FragmentRequestLoader.loadAndDispatch(
                activity,
                nav,
                "de.talnolor.app.WEBVIEW",
                bundleOf("de.talnolor.app.URL" to action.url, "de.talnolor.app.HEADERS" to headers)
            )
        }

        else -> AppUtils.viewUrl(activity, action.url)
    }
}
