/*
 * Declares a menu navigation action with the id "combined_conn_dep", a title string and the
 * planner icon, whose createScreen returns a new PlannerScreen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.spf.R
import de.talnolor.ui.planner.screen.PlannerScreen
import haf.Screen

object CombinedConnectionDeparture : DefaultStackNavigationAction(
        "combined_conn_dep", R.string.haf_nav_title_combined_con_dep, R.drawable.haf_menu_planner
) {
    override fun createScreen(activity: FragmentActivity): Screen = PlannerScreen()
}
