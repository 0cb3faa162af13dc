package talnolor

import androidx.compose.runtime.MutableState

/**
 * Writes newValue into the state only when b or c differ, so other field changes cause no
 * recomposition.
 */
class StateUpdater(
    private val newValue: kjc,
    private val state: MutableState<kjc>
) : Function0<Unit> {
    override fun invoke() {
        val old = state.value
        // Only update the state if the selection or the composition changed.
        if (old.b != newValue.b
            || old.c != newValue.c) {
            state.value = newValue
        }
    }
}
