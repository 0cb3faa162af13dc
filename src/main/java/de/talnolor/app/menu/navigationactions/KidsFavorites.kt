/*
 * Kids favorites entry that opens a new KidsDialEditFragment, reusing the main app's favorites
 * icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment
import talnolor.KidsDialEditFragment

object KidsFavorites : StackNavigationAction(
    "kidsapp_favorites", R.string.haf_nav_title_kidsapp_favorites, R.drawable.haf_menu_favorites
) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return KidsDialEditFragment()
    }
}
