package talnolor

import android.app.Activity
import androidx.fragment.app.Fragment
import de.talnolor.app.menu.navigationactions.Tutorial

/**
 * Shows the tutorial through the Tutorial menu action, from the settings row (which is tracked as a
 * settings button) or the main activity's menu.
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
        Tutorial.execute(host)
    }
}
