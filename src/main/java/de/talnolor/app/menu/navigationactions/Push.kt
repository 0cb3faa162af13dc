/*
 * Alerts entry whose stack shows a new PushCenterMainScreen under the pushcenter screen tag.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.PushCenterMainScreen

object Push : StackNavigationAction(
    tag = "push",
    titleResId = R.string.haf_nav_title_alerts,
    iconResId = R.drawable.haf_menu_push,
    screenTag = "pushcenter",
), MoreScreenAction {

    /**
     * This is the only entry here that overrides hasBadge to true.
     */
    override val hasBadge = true

    override fun createScreen(activity: FragmentActivity): PushCenterMainScreen {
        return PushCenterMainScreen()
    }
}
