/*
 * Menu action that has the service from TrmUtils open its coupons activity under the coupons
 * title. When no service is returned, nothing happens.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import talnolor.TrmUtils

object TrmCoupons : DefaultNavigationAction("trm_coupons", R.string.haf_nav_title_trm_coupons, R.drawable.haf_menu_discount), MoreScreenAction {
    override fun execute(activity: Activity) {
        TrmUtils.getService()?.let { trmService ->
            trmService.callCouponsActivity(
                activity,
                activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_coupons))
        }
    }
}
