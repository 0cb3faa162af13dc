/*
 * Demo stack entry that builds a new MapFragment2, with no arguments, each time its stack is
 * populated.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment
import talnolor.MapFragment2

object NextGenDemo : StackNavigationAction("nxt_demo", R.string.haf_nav_title_nextgen, R.drawable.haf_menu_home_inactive) {
    override fun createScreen(activity: FragmentActivity): TalnolorFragment = MapFragment2()
}
