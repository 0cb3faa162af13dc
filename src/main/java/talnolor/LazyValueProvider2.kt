/*
 * Returns the value of whatever function the state holds at the moment of each call.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class LazyValueProvider2(
    private val lazyValue: MutableState<() -> ProvidedValue>
) : Lambda<ProvidedValue>(0), () -> ProvidedValue {

    override fun invoke(): ProvidedValue = lazyValue.value.invoke()
}
