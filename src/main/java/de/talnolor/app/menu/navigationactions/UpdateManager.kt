/*
 * Menu action that starts the updater activity, launching it with FLAG_ACTIVITY_NEW_TASK.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.Intent
import de.talnolor.android.R

object UpdateManager : DefaultNavigationAction("updatemanager", R.string.haf_nav_title_updater, R.drawable.haf_menu_updatemanager) {
    override fun execute(activity: Activity) {
        val intent = Intent()
        // The target is named as a string inside the app's own package, so no class reference is
        // needed at compile time.
        intent.setClassName(activity.packageName, "de.talnolor.updater.MainActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
