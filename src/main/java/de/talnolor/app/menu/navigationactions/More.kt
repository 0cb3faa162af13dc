/*
 * More menu entry whose stack shows the screen that MoreScreenFactory creates for its MORE_ROOT
 * key.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment
import talnolor.MoreScreenFactory

object More : StackNavigationAction("more", R.string.haf_nav_title_more, R.drawable.haf_menu_more) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return MoreScreenFactory.create(MoreScreenFactory.MORE_ROOT)
    }
}
