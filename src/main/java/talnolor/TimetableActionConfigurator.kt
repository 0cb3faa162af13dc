/*
 * Works as a builder callback that gives the timetable navigation action its bottom-bar icon.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.app.menu.NavigationMenuBuilder

class TimetableActionConfigurator : (NavigationMenuBuilder.ActionBuilder) -> Unit {
    override fun invoke(builder: NavigationMenuBuilder.ActionBuilder) {
        builder.setIcon(R.drawable.haf_bottom_navigation_timetable)
        }
    }
