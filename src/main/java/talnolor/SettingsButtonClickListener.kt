package talnolor

import android.view.View
import de.talnolor.ui.view.SettingsButton

/**
 * A click on a settings row: tracks the row's tag, then runs its action, which rebinds the row
 * when it has changed the setting.
 */
class SettingsButtonClickListener(
    private val fragment: SettingsFragment,
    private val item: SettingsFragment.SettingsItem,
    private val button: SettingsButton
) : View.OnClickListener {
    override fun onClick(view: View) {
        SettingsFragment.trackButtonPressed(item.getTrackingTag())
        item.performAction(SettingsRunnable(fragment, item, button))
    }
}
