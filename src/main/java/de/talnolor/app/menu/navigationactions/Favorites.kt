/*
 * Favorites entry whose screen is a new HistoryScreenFragment, so favorites are shown through the
 * history screen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment
import talnolor.HistoryScreenFragment

object Favorites : StackNavigationAction(
    "favorites", R.string.haf_nav_title_favorites, R.drawable.haf_menu_favorites
) {
    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return HistoryScreenFragment()
    }
}
