/*
 * Turns each ProductFilter from the source flow into a ProductMask through
 * RemindViewModel.combinedMask and emits it; the source is collected only once collect is called.
 */
package talnolor

import de.talnolor.data.ProductFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductSelectionFlow(val source: ProductFilterFlow) : Flow<ProductMask> {

    override suspend fun collect(collector: FlowCollector<ProductMask>) {
        source.collect(FlowCollector { combinedMask: ProductFilter ->
            collector.emit(RemindViewModel.combinedMask(combinedMask))
        })
    }
}
