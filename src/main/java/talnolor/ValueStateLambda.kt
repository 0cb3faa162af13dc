/*
 * Exposes an optional list state as a function that reads its current value on each call, or null
 * when there is no state.
 */
package talnolor

import androidx.compose.runtime.MutableState

class ValueStateLambda(state: MutableState<List<RectValue>>?) : Function0<List<RectValue>?> {

    private val value: MutableState<List<RectValue>>? = state

    override fun invoke(): List<RectValue>? {
        return value?.value
    }
}
