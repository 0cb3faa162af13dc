/*
 * Base for menu entries whose screen lives in a navigation stack of the main activity. Execute
 * relaunches that activity with this action's tag as the requested stack, and populate puts the
 * fragment from createScreen into a given view navigation. Subclasses only supply createScreen.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.ActivityUtils
import talnolor.TalnolorFragment
import talnolor.TalnolorViewNavigation
import talnolor.NavigationStack

abstract class StackNavigationAction(
    @NonNull tag: String,
    @StringRes titleResId: Int,
    @DrawableRes iconResId: Int,
    screenTag: String? = null
) : DefaultNavigationAction(tag, titleResId, iconResId, screenTag),
    NavigationStack {

    override fun execute(activity: Activity) {
        // CLEAR_TOP closes any activities above an existing TalnolorApp in the task instead of
        // stacking a new copy; CALLED_FROM_EXTERNAL_ACTIVITY is true whenever the caller is any
        // other activity class.
        activity.startActivity(Intent()
                .setClassName(activity, "de.talnolor.main.TalnolorApp")
                .setAction(ACTION_SHOW_STACK)
                .putExtra(EXTRA_STACK, tag)
                .putExtra("de.talnolor.extras.CALLED_FROM_EXTERNAL_ACTIVITY", activity.javaClass.name != "de.talnolor.main.TalnolorApp")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION))
        // Applied right after startActivity to suppress the transition animation.
        ActivityUtils.overrideActivityTransitionToNoAnimation(activity, true)
    }

    override fun populate(activity: FragmentActivity, screenNavigation: TalnolorViewNavigation) {
        // Calls createScreen on every populate, so each call builds a new screen.
        screenNavigation.show(createScreen(activity), 7)
    }

    abstract fun createScreen(@NonNull activity: FragmentActivity): TalnolorFragment

    companion object {
        const val BOTTOM_ID = "bottom"
        const val EXTRA_STACK = "EXTRA_STACK"
        const val ACTION_SHOW_STACK = "ACTION_SHOW_STACK"
    }
}
