/*
 * Stores a switch's checked state under logging_enabled on each change; null preferences make the
 * first toggle throw.
 */
package talnolor

import android.content.SharedPreferences
import android.widget.CompoundButton
import androidx.core.content.edit

class LoggingToggleListener(private val preferences: SharedPreferences?) : 
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        preferences!!.edit {
            putBoolean("logging_enabled", isChecked)
        }
    }
}
