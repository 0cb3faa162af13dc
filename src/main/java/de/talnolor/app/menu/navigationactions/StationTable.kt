/*
 * Timetable entry tagged departure whose stack shows a new StationTableRequestFragment under the
 * stationboard screen tag.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.StationTableRequestFragment

object StationTable : StackNavigationAction(
    tag = "departure",
    titleResId = R.string.haf_nav_title_timetable,
    iconResId = R.drawable.haf_menu_timetable,
    screenTag = "stationboard"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): StationTableRequestFragment {
        return StationTableRequestFragment()
    }
}
