/*
 * Shows a tracking consent dialog and suspends until the user answers. It does this only when the
 * completion flag is not stored as true, no simple opt-in dialog ID above zero is stored, and the
 * TRACKING_OPT_IN_DIALOG flag is on. In every other case it returns at once. The answer is saved
 * as "1" or "0" under "tracking", turns Webbug tracking on or off, marks the dialog completed and
 * resumes the caller.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.app.AppPreferences
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TrackingOptInDialogHandler(
    activity: NavigationHostActivity
) : StartupDialogHandler(activity) {

    private val trackingStorage = MapStorage.getMap("TRACKING_CONSENT_STORAGE")

    /**
     * Both flags are read once, when the handler is built, so later changes do not reach this
     * instance.
     */
    private val simpleOptInShown =
        FeatureFlags.instance.store.getInt("SIMPLE_OPT_IN_DIALOG_ID", 0) > 0

    private val trackingOptInEnabled =
        FeatureFlags.instance.isEnabled("TRACKING_OPT_IN_DIALOG", false)

    override suspend fun showConsentDialog() {

        // A missing value, or any value other than "true" with case ignored, counts as not
        // completed.
        if (!trackingStorage.get("KEY_TRACKING_DIALOG_COMPLETED").toBoolean()) {
            if (!simpleOptInShown && trackingOptInEnabled) {
                return suspendCancellableCoroutine { cont ->
                    AppUtils.runOnUiThread {
                        val dialog = TrackingConsentDialog(activity,
                            R.string.haf_tracking_optin_header,
                            R.string.haf_tracking_optin_desc_body_1,
                            R.string.haf_tracking_optin_desc_button_1,
                            {
                                AppPreferences.getInstance().settingsStore.put(
                                    "tracking", if (it) "1" else "0"
                                )
                                if (it) {
                                    Webbug.tryEnableTracking(
                                        activity.applicationContext
                                    )
                                } else {
                                    Webbug.disableTracking()
                                }
                                trackingStorage.set("KEY_TRACKING_DIALOG_COMPLETED", "true")
                                cont.resume(Unit)
                            },
                            R.string.haf_tracking_optin_desc_disclaimer,
                            R.string.haf_tracking_optin_desc_body_2,
                            R.string.haf_tracking_optin_desc_button_3,
                            R.style.HaConTheme
                        )

                        dialog.show()

                        // Cancelling the waiting coroutine dismisses the dialog.
                        cont.invokeOnCancellation {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
