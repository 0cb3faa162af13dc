/*
 * Menu action that creates a new TutorialDialog for the calling activity and shows it each time it
 * runs.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import talnolor.TutorialDialog

object Tutorial : DefaultNavigationAction("tutorial", R.string.haf_nav_title_tutorial, R.drawable.haf_menu_tutorial, "tutorial"), MoreScreenAction {
    override fun execute(activity: Activity) {
        TutorialDialog(activity).show()
    }
}
