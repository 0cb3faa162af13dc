package talnolor

import de.talnolor.ui.view.ComplexButton

// Stores the chosen lead time on the abo and shows it as the button summary.
class NotifyDelayListener(
    private val titlePicker: PushChannelChoiceScreen,
    private val button: ComplexButton,
) : (Int) -> Unit {
    override fun invoke(selectedValueIndex: Int) {
        // The index refers to leadTimeValueIds; an index outside that list throws. Without an abo
        // nothing is stored.
        titlePicker.aboData.abo?.setNotifyInitialDelay(titlePicker.leadTimeValueIds.value[selectedValueIndex])
        // The summary is looked up from the abo's stored value, not from the index, so it shows
        // what was actually kept.
        button.summaryText = PushChannelChoiceScreen.findLabel(
            titlePicker.aboData.abo?.notifyInitialDelay,
            titlePicker.leadTimeValueIds.value,
            titlePicker.leadTimeLabels.value,
        )
    }
}
