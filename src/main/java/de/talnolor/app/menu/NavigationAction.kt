/*
 * A navigation menu action: tag, icon, title, run on an activity.
 */
package de.talnolor.app.menu

import android.app.Activity

interface NavigationAction {
    val key: String?

    val hasBadge: Boolean

    val tag: String

    val icon: Int

    val title: Int

    fun execute(activity: Activity)
}
