package talnolor

import de.talnolor.app.menu.navigationactions.Privacy

/**
 * The privacy row: opens the privacy page of the Privacy menu entry on the settings stack.
 */
class PrivacyLauncher(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackButtonPressed("privacy")
        FragmentNavigator.of(fragment).navigate(Privacy.createScreen(fragment.requireActivity()), 7)
    }
}
