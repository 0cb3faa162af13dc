/*
 * Menu action that asks the EOS ticketing connector to show its XiXo dashboard. It then updates
 * the navigation title when the activity is a TalnolorApp, waiting until the updater has run on
 * the UI thread.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.AppUtils
import talnolor.TalnolorViewNavigation
import talnolor.NavigationStack
import talnolor.NavigationTitleUpdater
import talnolor.TicketingConfig

object XiXoDashboard : DefaultNavigationAction("cibo_ticket", R.string.haf_nav_title_checkin, R.drawable.haf_menu_checkin), NavigationStack {

    override fun execute(activity: Activity) {
        // When EOS is disabled or no connector is found, no dashboard is shown, but the title
        // update still runs.
        if (TicketingConfig.isEnabled(TicketingConfig.Type.EOS)) {
            TicketingConfig.getConnector(TicketEosConnector::class.java)?.apply {
                showXiXoDashboard(activity, tag)
            }
        }
        if (activity is TalnolorApp) {
            AppUtils.runOnUiThreadAndWait(NavigationTitleUpdater(activity, tag))
        }
    }

    /**
     * screenNavigation is ignored, and execute runs as it would for a direct call.
     */
    override fun populate(activity: FragmentActivity, screenNavigation: TalnolorViewNavigation) {
        execute(activity)
    }
}
