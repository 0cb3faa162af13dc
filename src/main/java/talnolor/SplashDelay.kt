/*
 * Startup task that holds the splash for whatever remains of a configured minimum time, counted
 * from when the task was constructed.
 */
package talnolor

import android.content.Intent
import de.talnolor.utils.DateTimeUtils

class SplashDelay(activity: NavigationHostActivity) : StartupTask(activity) {
    val startTimeMillis: Long = DateTimeUtils.getCurrentTimeMillis()

    /** Waits out what is left of the minimum splash time. */
    override suspend fun run() {
        // For example, a minimum of 1500 with 400 ms elapsed leaves 1100; an absent minimum
        // defaults to 0, which gives a negative delay.
        var delay = FeatureFlags.set.getLong("SHOW_SPLASH_MIN_MILLISEC", 0) - (DateTimeUtils.getCurrentTimeMillis() - startTimeMillis)
        // The stop action skips the wait, but only while SHOW_SPLASH is on.
        if (FeatureFlags.set.getBoolean("SHOW_SPLASH", false)) {
            val intent: Intent? = activity.intent
            if (intent != null) {
                if ("de.talnolor.android.ACTION_GET_STOP" == intent.action) {
                    delay = 0
                }
            }
        }
        // A zero or negative remainder returns at once.
        if (delay > 0) {
            kotlinx.coroutines.delay(delay)
        }
    }
}
