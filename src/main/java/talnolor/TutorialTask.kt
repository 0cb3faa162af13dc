/*
 * A startup step that decides from config flags and first-start storage whether to show the
 * tutorial. If it does, it suspends until the dialog is dismissed, so later steps wait for the
 * user.
 */
package talnolor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class TutorialTask(activity: NavigationHostActivity, val firstStart: Boolean) : StartupTask(activity) {

    override suspend fun run() {
        val firstStartStore = StorageUtils.getStorage("firststart")
        var enabled = AppConfig.instance.getBoolean("TUTORIAL_ENABLED", false)
        // On a start that is not the first, the ignore-update flag turns the tutorial off.
        if (!firstStart && AppConfig.instance.getBoolean("TUTORIAL_IGNORE_APP_UPDATE", false)) {
            enabled = false
        }
        // When an id is stored, the tutorial shows only if it is enabled and the configured id
        // differs from the stored one.
        val boolean = if (firstStartStore.preferences.contains("tutorialShown")) {
            val shownId = firstStartStore.get("tutorialShown")
            AppConfig.instance.properties.getString("TUTORIAL_ID", "1") != shownId && enabled
        } else {
            enabled
        }
        if (boolean) {
            withContext(Dispatchers.Main) {
                // The coroutine resumes on dismissal. If it is cancelled first, the handler closes
                // the dialog so it does not stay open.
                suspendCancellableCoroutine<Unit> { cont ->
                    val dialog = TutorialDialog(activity)
                    dialog.setOnDismissListener {
                        cont.resume(Unit)
                    }
                    dialog.show()
                    cont.invokeOnCancellation(TutorialDismissListener(dialog))
                }
            }
        }
    }

}
