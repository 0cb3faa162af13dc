/*
 * Startup task that shows a what's-new dialog. It returns early when the feature flag is off or
 * the text is empty. Without forceShow, the dialog appears only when the firststart map has no
 * stored ID or an ID different from WHATS_NEW_ID. The new ID is stored before the dialog opens,
 * and the task then suspends until the dialog is dismissed.
 */
package talnolor

import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class WhatsNewDialogTask(activity: NavigationHostActivity, private val forceShow: Boolean) :
    StartupTask(activity) {
    public override suspend fun run() {
        if (!FeatureFlags.instance.isEnabled("WHATS_NEW_ENABLED", false)) {
            return
        }

        if (TextUtils.isEmpty(FeatureFlags.getWhatsNewText())) {
            return
        }

        val firstStartSettings: StorageMap = MapStorage.getMap("firststart")

        if (forceShow) {
            firstStartSettings.putString("whatsNewShown", FeatureFlags.instance.getString("WHATS_NEW_ID"))
        } else if (!firstStartSettings.contains("whatsNewShown") || firstStartSettings.getString(
                "whatsNewShown"
            ) != FeatureFlags.instance.getString("WHATS_NEW_ID")
        ) {
            // Stored before showing, so a later cancellation still counts the current ID as seen.
            firstStartSettings.putString("whatsNewShown", FeatureFlags.instance.getString("WHATS_NEW_ID"))

            // The dialog is built on the UI thread. WhatsNewDismissListener resumes this
            // continuation, and WhatsNewErrorHandler closes the dialog if the coroutine is
            // cancelled.
            suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
                AppUtils.runOnUiThread(Runnable {
                    val dialogWrapper = WhatsNewDialog(activity)
                    Webbug.trackScreen(activity, "whatsnew")

                    val dismissListener: DialogInterface.OnDismissListener =
                        WhatsNewDismissListener(dialogWrapper, cont)

                    val dialog: Dialog = dialogWrapper.dialog
                    dialog.setOnDismissListener(dismissListener)
                    dialog.show()
                    cont.invokeOnCancellation(
                        WhatsNewErrorHandler(
                            dialogWrapper
                        )
                    )
                })
            }
        }
    }
}
