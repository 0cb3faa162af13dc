/*
 * More-screen stack action that shows the FAQ in a WebViewScreen. The URL, title and tracking key
 * are passed to it as fragment arguments.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import talnolor.AppSettings
import talnolor.WebViewScreen

object Faq : StackNavigationAction(
    "faq",
    R.string.haf_nav_title_faq,
    R.drawable.haf_menu_info,
    "faq",
), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): WebViewScreen {
        // The URL comes from the URL_FAQ setting, with an empty default if the setting is missing.
        // It is then passed through localizeUrl with the activity.
        val url = UrlFactory.localizeUrl(activity, AppSettings.instance.properties.getString("URL_FAQ", ""))
        val arguments = Bundle().also { b ->
            b.putString("de.talnolor.framework.WebViewScreen.URL", url)
            b.putString("de.talnolor.framework.WebViewScreen.TITLE", activity.resources.getString(R.string.haf_nav_title_faq))
            b.putString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY", "faq")
        }

        return WebViewScreen().apply { this.arguments = arguments }
    }

}
