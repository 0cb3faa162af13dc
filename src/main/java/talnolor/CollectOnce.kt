/*
 * Collects the wrapped flow through OnceCollector, giving each collect call its own fresh received
 * flag.
 */
package talnolor

import kotlin.jvm.internal.Ref

class CollectOnce<T>(
    val flow: Flow<T>,
    val listener: StopFlag
) : FlowSource<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val eventReceived = Ref.BooleanRef()
        flow.collect(OnceCollector(eventReceived, collector, listener))
    }
}
