package talnolor

import android.widget.Button

/**
 * Keeps the monitor flag screen's chosen flags in step with its checkboxes; accepting needs at
 * least one flag.
 */
class FlagCheckedListener(
    private val screen: PushTypeChoiceFragment,
    private val acceptButton: Button?,
) : (PushFlagUi.FlagItem, Boolean) -> Unit {
    override fun invoke(item: PushFlagUi.FlagItem, checked: Boolean) {
        screen.checkedFlags.removeAll(item.flags)
        if (checked) screen.checkedFlags.addAll(item.flags)
        acceptButton?.isEnabled = screen.checkedFlags.isNotEmpty()
    }
}
