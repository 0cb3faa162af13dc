/*
 * Home entry with the key "homescreen"; each createScreen call returns a new HomeFragment and
 * ignores the activity.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment
import talnolor.HomeFragment

object Home : StackNavigationAction(
    "home", R.string.haf_nav_title_home, R.drawable.haf_menu_home, "homescreen"
) {
    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return HomeFragment()
    }
}
