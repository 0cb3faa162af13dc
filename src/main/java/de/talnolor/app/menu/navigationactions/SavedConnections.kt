/*
 * Saved connections entry whose stack shows a new StoredConnectionsFragment; its screen tag is
 * mytrips while its action tag is saved_connections.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.StoredConnectionsFragment

object SavedConnections : StackNavigationAction(
    tag = "saved_connections",
    titleResId = R.string.haf_nav_title_saved_connections,
    iconResId = R.drawable.haf_menu_tripmap,
    screenTag = "mytrips"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): StoredConnectionsFragment {
        return StoredConnectionsFragment()
    }
}
