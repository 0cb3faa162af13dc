/*
 * Help page entry that does not start a stack; instead it shows a ticketing web fragment, loaded
 * with the configured support URL, in the current activity's view navigation.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.os.Bundle
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import talnolor.AppSettings
import talnolor.NavigationHost
import talnolor.TicketWebFragment

object SpfMaasHelpPage :
    DefaultNavigationAction("nxt_more", R.string.nxt_menu_more_header_more, R.drawable.haf_ic_more),
    MoreScreenAction {

    /**
     * Does nothing when the activity is not a NavigationHost or has no viewNavigation.
     */
    override fun execute(activity: Activity) {
        (activity as? NavigationHost)?.viewNavigation?.let { navigation ->
            val url = AppSettings.instance.config.getString("URL_SUPPORT", "")
            // Passes the same 7 to show that StackNavigationAction.populate uses.
            navigation.show(
                TicketWebFragment().apply {
                    arguments = Bundle().apply {
                        // Localized with the application context from AppSettings, not with the
                        // passed activity.
                        val localizedUrl = UrlFactory.localizeUrl(
                            AppSettings.instance.context,
                            url
                        )
                        putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", localizedUrl)
                        // Only the URL extra carries data; the remaining ticket extras are set to
                        // empty or null.
                        putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
                        putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
                        putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", "")
                        putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
                        putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
                    }
                }, 7
            )
        }
    }
}
