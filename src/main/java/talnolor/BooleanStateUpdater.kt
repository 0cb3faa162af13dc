/*
 * Writes a boolean into the LiveData only when it differs from the current value, which spares
 * observers redundant updates.
 */
package talnolor

import androidx.lifecycle.MutableLiveData

class BooleanStateUpdater(
    private val state: MutableLiveData<Boolean>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {
        if (state.value != value) {
            state.value = value
        }
    }
}
