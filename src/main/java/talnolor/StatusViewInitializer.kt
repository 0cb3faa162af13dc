package talnolor

import android.widget.TextView
import de.talnolor.ui.view.SettingsButton

/**
 * Finds the on/off status of a settings button when it is first used.
 */
class StatusViewInitializer(private val kind: Int, private val button: SettingsButton) : () -> TextView? {
    override fun invoke(): TextView? = button.findViewById(de.talnolor.android.R.id.settings_button_status)
}
