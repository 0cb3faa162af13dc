/*
 * Menu action that opens the ticket screen through the configured ticketing connector, then
 * updates the navigation title when the activity is a TalnolorApp. Calling populate runs the same
 * path as execute.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.AppUtils
import talnolor.AppSettings
import talnolor.TalnolorViewNavigation
import talnolor.NavigationStack
import talnolor.NavigationTitleUpdater
import talnolor.TicketLibConnector
import talnolor.TicketingConfig

object TicketShop : DefaultNavigationAction("ticket_shop", R.string.haf_nav_title_tickets, R.drawable.haf_menu_tickets, "ticketshop"), NavigationStack {

    override fun execute(activity: Activity) {
        when {
            // LIB is checked before EOS, so with both enabled only LIB is used; if LIB is enabled
            // but no connector is found, nothing opens and EOS is not tried.
            TicketingConfig.isEnabled(TicketingConfig.Type.LIB) -> TicketingConfig.getConnector(TicketLibConnector::class.java)?.let {
                // The screen mode comes from the TICKETS_SHOW_SCREEN setting and is 1 when unset.
                it.showTicketsScreen(activity, AppSettings.instance.settings.getInt("TICKETS_SHOW_SCREEN", 1), tag)
            }
            TicketingConfig.isEnabled(TicketingConfig.Type.EOS) -> TicketingConfig.getConnector(TicketEosConnector::class.java)?.let {
                val mode = AppSettings.instance.settings.getInt("TICKETS_SHOW_SCREEN", 1)
                it.showTicketsScreen(activity, mode, tag)
            }
        }
        // Only a TalnolorApp activity gets the title update. The call blocks until the updater has
        // run on the UI thread.
        if (activity is TalnolorApp) {
            AppUtils.runOnUiThreadAndWait(NavigationTitleUpdater(activity, tag))
        }
    }

    /**
     * screenNavigation is ignored.
     */
    override fun populate(activity: FragmentActivity, screenNavigation: TalnolorViewNavigation) {
        execute(activity)
    }
}
