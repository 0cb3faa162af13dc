/*
 * Kids planner entry that shares its title and icon with the main planner but opens a new
 * DialRequestScreen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.DialRequestScreen
import talnolor.TalnolorFragment

object KidsConnection : StackNavigationAction(
    "kidsapp_connection", R.string.haf_nav_title_planner, R.drawable.haf_menu_planner
) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return DialRequestScreen()
    }
}
