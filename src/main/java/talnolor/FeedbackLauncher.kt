package talnolor

import de.talnolor.app.menu.NavigationActionProvider

/**
 * The feedback row: opens the feedback form through the app's "feedback" menu action; nothing
 * happens while the app has no such action.
 */
class FeedbackLauncher(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackButtonPressed("feedback")
        NavigationActionProvider.getActionByTag("feedback")?.execute(fragment.requireActivity())
    }
}
