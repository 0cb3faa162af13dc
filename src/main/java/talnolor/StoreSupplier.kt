/*
 * A Function0 form of StoreProvider's lookup: it reads the current owner's ViewModelStore fresh on
 * each invocation.
 */
package talnolor

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class StoreSupplier(private val valueState: ValueState<HasViewModelStore>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return valueState.value.viewModelStore
    }
}
