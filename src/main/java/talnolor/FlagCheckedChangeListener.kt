package talnolor

import android.widget.CompoundButton

/** Hands a monitor flag checkbox's new state on with the flag item it shows. */
class FlagCheckedChangeListener(
    private val onChanged: (PushFlagUi.FlagItem, Boolean) -> Unit,
    private val item: PushFlagUi.FlagItem,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onChanged(item, isChecked)
    }
}
