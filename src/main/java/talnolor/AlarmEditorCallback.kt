package talnolor

/**
 * The outcome of pausing or resuming a subscription from a section of the push centre: its
 * selection is cleared once done, a failure's message shown.
 */
class AlarmEditorCallback(
    private val callbacks: SubscriptionSection.Callbacks,
    private val editor: AbaAlarmEditor,
) : ViewCallback {
    override fun onSuccess() = callbacks.onSelectionCleared()

    override fun onError(errorMessage: CharSequence?) = editor.showError(errorMessage)
}
