/*
 * Logout menu entry: executing it shows a blocking dialog rather than opening a screen.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import talnolor.BlockingDialog

object Logout : DefaultNavigationAction(tag = "logout", title = R.string.haf_nav_title_logout) {
    override fun execute(activity: Activity) {
        BlockingDialog(activity).apply {
            // Neither a back press nor a tap outside dismisses it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
    }
}
