/*
 * Returns the ViewModelStore of the owner that the value state holds at the time of each call.
 */
package talnolor

import androidx.lifecycle.ViewModelStore

class StoreProvider(private val valueState: ValueState<HasViewModelStore>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return valueState.value.viewModelStore
    }
}
