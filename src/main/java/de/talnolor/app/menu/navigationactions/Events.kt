/*
 * Stack action with the key "events", also a more-screen entry, that creates a fresh
 * EventOverviewScreen on each call.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EventOverviewScreen

object Events : StackNavigationAction(
    "events",
    R.string.haf_nav_title_events,
    R.drawable.haf_menu_event,
    "events"
), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): EventOverviewScreen {
        return EventOverviewScreen()
    }
}
