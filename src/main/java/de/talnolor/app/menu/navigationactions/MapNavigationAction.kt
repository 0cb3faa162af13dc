/*
 * Reusable stack entry that opens a map screen; createScreen passes mapConfiguration straight to
 * MapScreenFragment.newInstance each time populate runs for this stack.
 */
package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import talnolor.TalnolorFragment
import talnolor.MapScreenFragment

open class MapNavigationAction(
    tag: String,
    @StringRes titleResId: Int,
    @DrawableRes iconResId: Int,
    screenTag: String? = null,

    val mapConfiguration: String
) : StackNavigationAction(tag, titleResId, iconResId, screenTag) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return MapScreenFragment.newInstance(mapConfiguration)
    }
}
