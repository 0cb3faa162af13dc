package talnolor

import android.content.Context
import de.talnolor.app.MainConfig

/** The app's use of the push server, under the name the start's permission check asks it by. */
object NetworkUtils {
    /** Whether the app shows push notifications: a push mode is configured. */
    @JvmStatic
    fun usesPushNotifications(context: Context): Boolean = MainConfig.get().isPushEnabled()
}
