/*
 * Runnable that records a ticket-settings button press and then opens TicketWebFragment. The URL
 * it opens is the ticketing web setting from AppSettings, localized through UrlFactory.
 */
package talnolor

import android.os.Bundle
import de.talnolor.net.UrlFactory

class TicketSettingsLauncher(val fragment: SettingsFragment) : Runnable {

    override fun run() {
        SettingsFragment.trackButtonPressed("ticket-settings")

        val nav = FragmentNavigator.getNavigation(fragment)

        val settings = AppSettings.instance
        val configKey = "TICKETING_WEB_SETTING_URL"
        // A missing setting yields an empty string, which is still localized and passed on, and
        // the screen opens regardless.
        val config = settings.settings.getString(configKey, "")
        val configLocalized = UrlFactory.localizeUrl(settings.context, config)

        val args = Bundle()
        args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", configLocalized)
        // The other extras are set explicitly, as empty strings or null, rather than left absent
        // from the bundle.
        args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
        args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
        args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", "")
        args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
        args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)

        val screen = TicketWebFragment()
        screen.arguments = args

        nav.show(screen, 7)
    }
}
