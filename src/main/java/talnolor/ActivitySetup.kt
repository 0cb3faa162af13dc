package talnolor

import android.app.Activity

/**
 * The app variant's own set-up of the main activity, run right after the activity is created and
 * before its startup tasks. No file holds set-up for this variant, so there is nothing to run.
 */
object ActivitySetup {
    @JvmStatic
    fun init(activity: Activity) {
    }
}
