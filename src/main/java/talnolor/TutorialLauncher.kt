package talnolor

import android.app.Activity
import androidx.fragment.app.Fragment
import de.talnolor.app.menu.NavigationActionProvider

/**
 * Shows the tutorial through the app's "tutorial" menu action, from the settings row or the main
 * activity's menu; nothing happens while the app has no such action.
 */
class TutorialLauncher private constructor(private val activity: () -> Activity?) : Runnable {
    constructor(activity: Activity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.activity })

    override fun run() {
        SettingsFragment.trackButtonPressed("tutorial")
        val host = activity() ?: return
        NavigationActionProvider.getActionByTag("tutorial")?.execute(host)
    }
}
