/*
 * Registers the about screen as a more-screen action that supplies a title and icon and builds a
 * new AppInfoScreen on each createScreen call. It has no key, never shows a badge, and execute
 * does nothing.
 */
package de.talnolor.app.menu

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.MoreScreenAction
import talnolor.AppInfoScreen

object AppInfo : MoreScreenAction {
    override val title: Int = R.string.haf_settings_about
    override val icon: Int = R.drawable.haf_menu_info_inactive

    override fun createScreen(activity: FragmentActivity): AppInfoScreen = AppInfoScreen()
    override val key: String?
        get() = null
    override val hasBadge: Boolean
        get() = false
    override fun execute(activity: Activity) {}
    override val tag: String = ""
}
