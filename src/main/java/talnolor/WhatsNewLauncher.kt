package talnolor

import de.talnolor.app.menu.WhatsNew
import de.talnolor.data.more.MoreScreenTargets

/**
 * The what's-new row: shows what's new through the What's new menu action.
 */
class WhatsNewLauncher(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackButtonPressed(MoreScreenTargets.WHATSNEW)
        WhatsNew.execute(fragment.requireActivity())
    }
}
