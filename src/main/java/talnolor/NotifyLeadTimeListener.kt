package talnolor

import de.talnolor.ui.view.ComplexButton

class NotifyLeadTimeListener(val viewModel: PushChannelChoiceScreen, val summaryButton: ComplexButton) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // The index must lie within leadTimeValueIds, and both value lists must be non-null, or the
        // !! operator throws.
        viewModel.selection().channel?.setNotifyLeadTime(viewModel.leadTimeValueIds.value!![index])
        val channel = viewModel.selection().channel
        // The label is taken from the stored lead time, so a null channel passes null to
        // findLabel.
        val time = channel?.getNotifyLeadTime()
        summaryButton.setSummaryText(PushChannelChoiceScreen.findLabel(time, viewModel.leadTimeValueIds.value!!, viewModel.leadTimeLabels.value!!))
    }
}
