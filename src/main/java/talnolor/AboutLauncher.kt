package talnolor

import de.talnolor.app.menu.navigationactions.Info

/**
 * The about row: opens the app information page of the Info menu entry on the settings stack.
 */
class AboutLauncher(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackButtonPressed("about")
        FragmentNavigator.of(fragment).navigate(Info.createScreen(fragment.requireActivity()), 7)
    }
}
