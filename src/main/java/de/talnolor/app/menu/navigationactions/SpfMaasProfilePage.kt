/*
 * Profile page entry that shows a ticketing web fragment for TICKETING_WEB_PROFILE_URL in the
 * current activity's view navigation; apart from the config key, it matches SpfMaasHelpPage.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.os.Bundle
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import talnolor.AppSettings
import talnolor.NavigationHost
import talnolor.TicketWebFragment

/**
 * Shares the nxt_more tag, title and icon with SpfMaasHelpPage, and the tag with MoreMenu.
 */
object SpfMaasProfilePage :
    DefaultNavigationAction("nxt_more", R.string.nxt_menu_more_header_more, R.drawable.haf_ic_more),
    MoreScreenAction {

    /**
     * Does nothing unless the activity is a NavigationHost with a viewNavigation.
     */
    override fun execute(activity: Activity) {
        (activity as? NavigationHost)?.viewNavigation?.let { navigation ->
            val url =
                AppSettings.instance.config.getString("TICKETING_WEB_PROFILE_URL", "")
            navigation.show(
                TicketWebFragment().apply {
                    arguments = Bundle().apply {
                        // Localized against the AppSettings context rather than the activity.
                        val localizedUrl = UrlFactory.localizeUrl(
                            AppSettings.instance.context,
                            url
                        )
                        putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", localizedUrl)
                        // Only the URL extra carries data; the rest are passed empty or null.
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
