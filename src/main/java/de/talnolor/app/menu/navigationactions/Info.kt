/*
 * Imprint entry on the more screen. Its screen is built by AppInfoUtils.createWebview from the
 * activity rather than constructed here.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.AppInfoUtils
import talnolor.TalnolorFragment

object Info : StackNavigationAction(
    "info",
    R.string.haf_nav_title_imprint,
    R.drawable.haf_menu_impressum,
    "info"
), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return AppInfoUtils.createWebview(activity)
    }
}
