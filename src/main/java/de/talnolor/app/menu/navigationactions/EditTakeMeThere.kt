/*
 * Stack action that opens a new EditTakeMeThereFragment on each call, reusing the favorites menu
 * icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EditTakeMeThereFragment
import talnolor.TalnolorFragment

object EditTakeMeThere : StackNavigationAction(
    "editTakeMe", R.string.haf_nav_title_edit_take_me, R.drawable.haf_menu_favorites
) {
    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return EditTakeMeThereFragment()
    }
}
