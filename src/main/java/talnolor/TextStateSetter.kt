/*
 * Pushes changed text into a live data holder.
 */
package talnolor

import androidx.lifecycle.MutableLiveData

internal class TextStateSetter(
    private val state: MutableLiveData<String>
) : (CharSequence?) -> Unit {
    override fun invoke(value: CharSequence?) {
        // Equal strings are skipped, so observers aren't notified again for unchanged text.
        if (value.toString() != state.value) {
            state.value = value.toString()
        }
    }
}
