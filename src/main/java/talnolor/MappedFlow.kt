/*
 * Adapts a flow of HomeModule lists into a flow of HomeModuleItem lists: collect wraps the
 * caller's collector in MappingCollector, which converts each emitted list.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(val upstream: Flow<List<HomeModule>>) :
    Flow<List<HomeModuleItem>> {

    class MappingCollector(
        val downstream: FlowCollector<List<HomeModuleItem>>
    ) : FlowCollector<List<HomeModule>> {

        override suspend fun emit(value: List<HomeModule>) {
            // Each element is replaced by its module value, keeping order and size.
            downstream.emit(value.map { it.module })
        }
    }

    override suspend fun collect(collector: FlowCollector<List<HomeModuleItem>>) {
        (upstream.collect(MappingCollector(collector)))
    }
}
