package talnolor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the input session while the text field is writable and focused, otherwise ends it.
 */
internal class FocusStateCollector(
    private val textFieldState: TextFieldState,
    private val stage: AtomicStateRef,
    private val layoutState: LayoutState,
    private val scrollState: InputOptions
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val kc = textFieldState
        // Focus is read only when a value arrives; a focus change alone does not trigger this.
        if (value && kc.hasFocus) {
            startInputSession(
                stage,
                kc,
                layoutState.value,
                scrollState,
                layoutState.offsetMapping
            )
        } else {
            // Not writable or not focused ends any running session.
            endInputSession(kc)
        }
    }
}
