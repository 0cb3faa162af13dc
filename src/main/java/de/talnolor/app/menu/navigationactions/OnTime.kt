/*
 * On-time info entry that opens the configured INFO_URL, localized, in a web view; the
 * ENABLE_LINE_PUSH setting chooses between a WebViewFactory screen and a WebViewScreen built from
 * explicit arguments.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import talnolor.AppSettings
import talnolor.TalnolorFragment
import talnolor.WebViewFactory
import talnolor.WebViewScreen

object OnTime : StackNavigationAction("ontime", R.string.haf_nav_title_ontime, R.drawable.haf_menu_ontime, "ontime") {
    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        val infoUrl = AppSettings.instance.config.getString("INFO_URL", "")
        // With line push enabled, the factory receives the localized URL, the on-time menu title
        // and null as its third argument.
        if (AppSettings.instance.getBoolean("ENABLE_LINE_PUSH", false)) {
            return WebViewFactory.newInstance(
                UrlFactory.localizeUrl(
                    activity,
                    infoUrl
                ),
                activity.getString(R.string.haf_nav_title_ontime), null
            )
        } else {
            val args = Bundle()
            args.putString(
                "de.talnolor.framework.WebViewScreen.URL",
                UrlFactory.localizeUrl(
                    activity,
                    infoUrl
                )
            )
            // This branch uses the traffic-situation title rather than the on-time menu title.
            args.putString(
                "de.talnolor.framework.WebViewScreen.TITLE", activity.getString(
                    R.string.haf_traffic_situation
                )
            )
            // Only this branch asks the web view for a refresh button.
            args.putBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON", true)
            return WebViewScreen().apply { arguments = args }
        }
    }
}
