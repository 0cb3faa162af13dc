/*
 * Stores the first emitted value in the shared reference, then throws StopCollectionException to
 * end collection at once.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FirstValueCollector(@JvmField val result: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.element = value
        throw StopCollectionException(this)
    }
}
