/*
 * Privacy entry that opens the localized privacy link in a WebViewScreen, titled like the menu
 * entry and with dark mode enabled.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import talnolor.WebViewScreen

object Privacy : StackNavigationAction(
    tag = "privacy",
    titleResId = R.string.haf_nav_title_privacy,
    iconResId = R.drawable.haf_menu_privacy,
    screenTag = "privacy"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): WebViewScreen {
        // The link comes from a string resource rather than app config, so it follows the resource
        // configuration before localizeUrl runs.
        val url = UrlFactory.localizeUrl(
            activity,
            activity.resources.getString(R.string.haf_privacy_link_url)
        )
        val args = Bundle()
        args.putString("de.talnolor.framework.WebViewScreen.URL", url)
        args.putString("de.talnolor.framework.WebViewScreen.TITLE", activity.resources.getString(R.string.haf_nav_title_privacy))
        // Of the web view screens built here, only this one sets the dark mode extra.
        args.putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true)

        return WebViewScreen().apply {
            arguments = args
        }
    }
}
