package talnolor

import android.view.View
import de.talnolor.ui.view.SettingsButton

/**
 * Finds the bottom divider of a settings button when it is first used.
 */
class DividerViewInitializer(private val button: SettingsButton) : () -> View? {
    override fun invoke(): View? = button.findViewById(de.talnolor.android.R.id.divider_bottom)
}
