/*
 * More-screen action that builds no screen of its own; it only calls FeedbackHelper.show with the
 * activity.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import talnolor.FeedbackHelper

object FeedbackToProvider : DefaultNavigationAction(
    "nxt_more", R.string.nxt_menu_more_header_more, R.drawable.haf_ic_more
), MoreScreenAction {

    override fun execute(activity: Activity) {
        FeedbackHelper.show(activity)
    }

}
