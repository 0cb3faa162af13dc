package talnolor

import android.widget.TextView
import de.talnolor.ui.view.SettingsButton

/**
 * Finds the title of a settings button when it is first used.
 */
class TitleViewInitializer(private val button: SettingsButton) : () -> TextView? {
    override fun invoke(): TextView? = button.findViewById(de.talnolor.android.R.id.settings_button_title)
}
