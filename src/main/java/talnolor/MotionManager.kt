package talnolor

import android.app.Activity
import android.content.Context

/**
 * The Motion opt-in: available when the optional Motion connector is in the app
 * (MotionConnectorLoader); the user's choice is kept in the "haf-motion" preferences.
 */
object MotionManager {
    private const val PREFS = "haf-motion"
    private const val KEY_ACTIVE = "active"

    private val connector: DialogController? by lazy { MotionConnectorLoader().invoke() as DialogController? }

    val isEnabled: Boolean
        get() = connector?.isEnabled() == true

    val isAvailable: Boolean
        get() = isEnabled

    @JvmStatic
    fun isActive(): Boolean =
        AppSettings.instance.context.getSharedPreferences(PREFS, Activity.MODE_PRIVATE).getBoolean(KEY_ACTIVE, false)

    @JvmStatic
    fun setActive(active: Boolean, context: Context) {
        context.getSharedPreferences(PREFS, Activity.MODE_PRIVATE).edit().putBoolean(KEY_ACTIVE, active).apply()
    }
}
