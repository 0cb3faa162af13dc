/*
 * Menu entry tagged nxt_more whose stack shows a newly built NextGenMenuSection, using the same
 * title resource as the More entry.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment
import talnolor.NextGenMenuSection

object MoreMenu : StackNavigationAction("nxt_more", R.string.haf_nav_title_more, R.drawable.haf_ic_more) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return NextGenMenuSection()
    }
}
