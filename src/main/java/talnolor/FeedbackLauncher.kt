package talnolor

import de.talnolor.app.menu.navigationactions.FeedbackToProvider

/**
 * The feedback row: opens the feedback dialog through the FeedbackToProvider menu action.
 */
class FeedbackLauncher(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackButtonPressed("feedback")
        FeedbackToProvider.execute(fragment.requireActivity())
    }
}
