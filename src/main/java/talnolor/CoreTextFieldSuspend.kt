package talnolor

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the writable state of the text field and always ends the input session when finished.
 */
internal class CoreTextFieldSuspend(
    private val textFieldState: TextFieldState,
    private val writeable: State<Boolean>,
    private val stage: AtomicStateRef,
    private val layoutState: LayoutState,
    private val scrollState: InputOptions
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The finally block also runs on cancellation, so the input session never outlives this
        // collection.
        try {
            // Emits whenever the writable state changes; collect suspends until the scope is
            // cancelled.
            snapshotFlow(FocusStateValueLambda(writeable))
                .collect(FocusStateCollector(textFieldState, stage, layoutState, scrollState))
        } finally {
            endInputSession(textFieldState)
        }
    }
}
