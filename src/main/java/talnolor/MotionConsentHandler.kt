/*
 * Startup step that applies the motion feature's active state and asks the user for consent only
 * once. If the dialog has never been completed, run shows a consent dialog on the UI thread and
 * suspends until the user chooses. processUserChoice then records completion, applies the choice
 * and resumes run. On later runs the saved active flag is read back and applied without a dialog,
 * and nothing happens when MotionManager reports the feature disabled.
 */
package talnolor

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.suspendCancellableCoroutine

class MotionConsentHandler(activity: NavigationHostActivity) : StartupTask(activity) {

    val storage = MapStorage.getMap(REC_PREFS)
    /**
     * Read once at construction, so run sees the value from that moment.
     */
    val enabled = MotionManager.isEnabled

    override suspend fun run() {
        if (!enabled) return

        if (!storage.get(KEY_MOTION_DIALOG_COMPLETED).toBoolean()) {
            suspendCancellableCoroutine<Unit> { cont ->
                AppUtils.runOnUiThread {
                    val dialog = TrackingConsentDialog(
                        context = activity,
                        headerTextRes = R.string.haf_motion_optin_header,
                        descBody1TextRes = R.string.haf_motion_optin_desc_body_1,
                        agreeTextRes = R.string.haf_motion_optin_desc_button_1,
                        onConsentChanged = { it ->
                            processUserChoice(it, cont)
                        },
                        policyLinkTextRes = R.string.haf_motion_optin_desc_disclaimer,
                        descBody2TextRes = R.string.haf_motion_optin_desc_body_2,
                        declineTextRes = R.string.haf_motion_optin_desc_button_3,
                        theme = R.style.HaConTheme
                    )

                    dialog.show()

                    // Cancelling the waiting coroutine closes the dialog so it does not outlive
                    // the startup step.
                    cont.invokeOnCancellation {
                        dialog.dismiss()
                    }
                }
            }
        } else {
            val activityMotionPrefs = activity.getSharedPreferences(HAF_MOTION_DB, Activity.MODE_PRIVATE)
            // Defaults to false when the preferences hold no active key.
            val enabled = activityMotionPrefs.getBoolean(KEY_ACTIVE, false)

            MotionManager.setActive(enabled, activity)
        }
    }

    private fun processUserChoice(optin: Boolean, cont: Continuation<Unit>) {
        val scope = activity.lifecycleScope

        scope.launch {
            // Marking completion first means a later run skips the dialog, and resuming last lets
            // run continue only after the choice is applied.
            storage.put(KEY_MOTION_DIALOG_COMPLETED, "true")
            MotionManager.setActive(optin, activity)
            cont.resume(Unit)
        }
    }

    companion object {
        private val REC_PREFS = "MOTION_CONSENT_STORAGE"
        private val KEY_MOTION_DIALOG_COMPLETED = "KEY_MOTION_DIALOG_COMPLETED"
        private val HAF_MOTION_DB = "haf-motion"
        private val KEY_ACTIVE = "active"
    }
}
