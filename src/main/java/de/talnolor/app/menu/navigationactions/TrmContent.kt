/*
 * Menu action that has the Trm service open its campaigns activity, passing the locations from the
 * location history and a title. When TrmUtils returns no service, nothing happens.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.data.history.History
import talnolor.TrmUtils

object TrmContent : DefaultNavigationAction("trm_content", R.string.haf_nav_title_trm_content) {
    override fun execute(activity: Activity) {
        TrmUtils.getService()?.let { trmService ->
            trmService.callCampaignsActivity(
                activity,
                TrmUtils.getLocations(History.getLocationHistory().items),
                activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_content))
        }
    }
}
