package talnolor

import de.talnolor.app.menu.AppInfo

/**
 * The about row: opens the app information screen of the AppInfo entry on the settings stack.
 */
class AboutLauncher(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackButtonPressed("about")
        FragmentNavigator.of(fragment).navigate(AppInfo.createScreen(fragment.requireActivity()), 7)
    }
}
