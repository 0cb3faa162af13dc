/*
 * Menu action that has the service from TrmUtils open its news activity under the news title. When
 * no service is returned, nothing happens.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import talnolor.TrmUtils

object TrmNews : DefaultNavigationAction("trm_news", R.string.haf_nav_title_trm_news, R.drawable.haf_menu_news), MoreScreenAction {
    override fun execute(activity: Activity) {
        TrmUtils.getService()?.let { trmService ->
            trmService.callNewsActivity(
                activity,
                activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_news))
        }
    }
}
