/*
 * Support menu entry whose stack shows a web view of the configured support URL, with a
 * side-drawer view parameter appended and the result localized.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import talnolor.AppSettings
import talnolor.TalnolorFragment
import talnolor.WebViewScreen

object MSPSupport : StackNavigationAction("msp_support", R.string.haf_nav_title_msp_support, R.drawable.haf_menu_info) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        // The view parameter is appended before localizing, so UrlFactory sees the full URL.
        val url = UrlFactory.localizeUrl(
            activity,
            """${AppSettings.instance.config.getString("URL_SUPPORT", "")}&view=SIDEDRAWER"""
        )
        val args = Bundle()
        // The title comes from the same string resource as the menu entry's title.
        args.putString("de.talnolor.framework.WebViewScreen.URL", url)
        args.putString("de.talnolor.framework.WebViewScreen.TITLE", activity.resources.getString(R.string.haf_nav_title_msp_support))

        return WebViewScreen().apply {
            arguments = args
        }
    }
}
