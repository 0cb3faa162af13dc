/*
 * Startup step that keeps the device's push registration current, cleans up connection reminders
 * and hooks push handling into the activity lifecycle. Registration is refreshed unless the server
 * already knows the device, nothing forces an update and the user's channel language matches the
 * app's configured one. The lifecycle observer is added on the main dispatcher, and the user and
 * registration ids are stored afterwards in a private preferences file.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PushStartupTask(
    activity: NavigationHostActivity,
    private val forceRegistration: Boolean
) : StartupTask(activity) {

    /**
     * Read once when the task is built, so a later flag change takes effect only for a new task.
     */
    private val forceUpdateOnStart = FeatureFlags.instance.getBoolean("PUSH_FORCE_REGISTRATION_UPDATE_ON_START", false)

    override suspend fun run() {
        // When this check fails, the whole task returns early: no registration, no reminder
        // cleanup, no observer and no stored ids.
        if (!FeatureFlags.instance.isEnabled(Int.MAX_VALUE)) {
            return
        }

        PushRegistrationHandler.getInstance().also {
            // Any one of an unregistered device, the constructor flag or the feature flag is
            // enough to register again.
            var skipRegistration = it.isRegisteredOnServer(activity) && !forceRegistration && !forceUpdateOnStart
            if (skipRegistration) {
                // Register anyway if the channel's language differs from the configured one.
                val channel = PushChannelRepository.getChannelForUser(PushRegistrationHandler.getInstance().getUserId(activity))
                // A channel without a language, or no channel at all, leaves the skip decision
                // unchanged.
                if (channel?.language != null && channel.language != activity.getString(R.string.haf_config_language_key2)) {
                    skipRegistration = false
                }
            }

            if (!skipRegistration) {
                // This call runs only when skipRegistration is false.
                PushRegistrationHandler.getInstance().updateServerRegistration(activity, false)
            }
        }

        // The reminder cleanup runs only when debug mode is on.
        if (FeatureFlags.instance.isDebugMode) {
            ConnectionAlertManager.getInstance(activity.applicationContext).getConnectionReminders().forEach {
                val departureCal = DateTimeFormats.toCalendarInZone(it.connection.departureDate, it.connection.getDepartureLocation().departureTime)
                // Remove reminders whose departure lies more than two hours in the past.
                if (DateTime(0).getMillis() - departureCal.getMillis() > 7_200_000L) {
                    ConnectionAlertManager.getInstance(activity.applicationContext).removeAlert(it)
                }
            }
        }

        // Android lifecycle observers must be added on the main thread, so this step switches
        // dispatchers instead of running on the caller's context.
        withContext(Dispatchers.Main) {
            activity.lifecycle.addObserver(PushLifecycleObserver(activity.applicationContext))
        }

        // These values go into a separate preferences file named for debug runtime information; a
        // null id is stored as a removed key.
        activity.getSharedPreferences("haf_debug_runtime_info_PUSH", Context.MODE_PRIVATE).edit().apply {
            putString("UserId", PushRegistrationHandler.getInstance().getUserId(activity))
            putString("RegistrationId", PushRegistrationHandler.getInstance().getRegistrationId(activity))
            // apply writes the edit in the background without waiting for the disk.
            apply()
        }
    }
}
