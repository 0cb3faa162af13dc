package talnolor

import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.data.more.MoreScreenTargets

/**
 * The what's-new row: shows what's new through the app's menu action of that name; nothing
 * happens while the app has no such action.
 */
class WhatsNewLauncher(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackButtonPressed(MoreScreenTargets.WHATSNEW)
        NavigationActionProvider.getActionByTag(MoreScreenTargets.WHATSNEW)?.execute(fragment.requireActivity())
    }
}
