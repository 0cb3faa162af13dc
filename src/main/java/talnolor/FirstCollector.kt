/*
 * Runs block on each emitted value, and the first value it accepts is stored in result before
 * collection stops by throwing AbortFlowException carrying this collector.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FirstCollector(
    val block: suspend (Any?) -> Boolean,
    val result: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (block(value)) {
            result.element = value
            throw AbortFlowException(this)
        }
    }
}
