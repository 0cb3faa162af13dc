package talnolor

import android.app.Activity
import androidx.fragment.app.Fragment
import de.talnolor.app.menu.NavigationActionProvider

/**
 * Shows the tutorial through the app's "tutorial" menu action, from the settings row (which is
 * tracked as a settings button) or the main activity's menu; nothing happens while the app has no
 * such action.
 */
class TutorialLauncher private constructor(
    private val activity: () -> Activity?,
    private val trackingTag: String?
) : Runnable {
    constructor(activity: Activity) : this({ activity }, null)

    constructor(fragment: Fragment) : this({ fragment.activity }, "tutorial")

    override fun run() {
        trackingTag?.let { SettingsFragment.trackButtonPressed(it) }
        val host = activity() ?: return
        NavigationActionProvider.getActionByTag("tutorial")?.execute(host)
    }
}
