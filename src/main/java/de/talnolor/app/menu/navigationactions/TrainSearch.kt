/*
 * Navigation action whose createScreen returns a new TrainSearchScreen on every call, using the
 * trainsearch tag, title and icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TrainSearchScreen

object TrainSearch : StackNavigationAction("trainsearch", R.string.haf_nav_title_trainsearch, R.drawable.haf_menu_trainsearch, "trainsearch"), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): TrainSearchScreen = TrainSearchScreen()
}
