/*
 * Flow collector that stores an emitted value in the shared reference and then throws
 * AbortFlowException to stop collection.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class StoreAndAbortCollector(
    val result: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.element = value
        throw AbortFlowException(this)
    }
}
