/*
 * Settings entry whose stack shows a new SettingsFragment; the narrowed return type also fulfils
 * MoreScreenAction's createScreen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.SettingsFragment

object Settings : StackNavigationAction(
    tag = "settings",
    titleResId = R.string.haf_nav_title_settings,
    iconResId = R.drawable.haf_menu_settings,
    screenTag = "settings"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): SettingsFragment {
        return SettingsFragment()
    }
}
