/*
 * Stack action, also listed on the more screen, that returns a fresh MapFragment on each
 * createScreen call and ignores the activity.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.MapFragment

object Dashboard : StackNavigationAction(
    "nxt_dashboard", R.string.haf_nav_title_nextgen_Dashboard, R.drawable.nxt_menu_home
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): MapFragment {
        return MapFragment()
    }
}
