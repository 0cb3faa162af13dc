package talnolor

import android.widget.CompoundButton

/** Hands a preference node's switch state to its writer. */
class PreferenceChangeListener(private val onChange: PreferenceWriter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = onChange(isChecked)
}
