/*
 * Menu action that has the service from TrmUtils open its events activity under the events title.
 * When no service is returned, nothing happens.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import talnolor.TrmUtils

object TrmEvents : DefaultNavigationAction("trm_events", R.string.haf_nav_title_trm_events, R.drawable.haf_menu_event), MoreScreenAction {
    override fun execute(activity: Activity) {
        TrmUtils.getService()?.let { trmService ->
            trmService.callEventsActivity(
                activity,
                activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_events))
        }
    }
}
