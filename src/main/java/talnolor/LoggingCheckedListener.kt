package talnolor

import android.content.SharedPreferences
import android.widget.CompoundButton
import de.talnolor.utils.logger.RequestFileLogger

/** The logs page's switch: turns the request logging of the app's HCI client on or off. */
class LoggingCheckedListener(private val prefs: SharedPreferences) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        prefs.edit().putBoolean(RequestFileLogger.LOGGING_ENABLED, isChecked).apply()
    }
}
