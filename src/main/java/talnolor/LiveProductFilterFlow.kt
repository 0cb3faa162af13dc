package talnolor

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow maps every list emitted by the upstream flow to a product filter
 * created by [ProductFilterProvider].
 */
class LiveProductFilterFlow(
    private val upstream: Flow<List<ProductItem>>,
    private val context: Context,
    private val filterType: ProductFilterProvider.ProductFilterUseCaseType
) : Flow<de.talnolor.data.ProductFilter> {

    /**
     * Each collect subscribes to upstream again, and every upstream list is mapped in order
     * without dropping or merging values.
     */
    override suspend fun collect(collector: FlowCollector<de.talnolor.data.ProductFilter>) {
        val latestFilterFlow = upstream
        val productFilterCollector = LiveProductFilterCollector(collector, context, filterType)
        latestFilterFlow.collect(productFilterCollector)
    }

    /**
     * Creates the product filter for each received value and emits it downstream.
     */
    class LiveProductFilterCollector(
        private val downstream: FlowCollector<de.talnolor.data.ProductFilter>,
        private val context: Context,
        private val filterType: ProductFilterProvider.ProductFilterUseCaseType
    ) : FlowCollector<List<ProductItem>> {
        override suspend fun emit(value: List<ProductItem>) {
            // A filter is built for every emitted list, including an empty one.
            val productFilter = ProductFilterProvider.createProductFilter(context, filterType, value)
            downstream.emit(productFilter)
        }
    }
}
