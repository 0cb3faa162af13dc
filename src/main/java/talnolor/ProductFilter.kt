package talnolor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import de.talnolor.location.stationtable.view.ProductFilterBar

/**
 * A screen's product filter bar for one use of the products: the bar offers the options of the
 * server's product filter for [type] that hold any of the [available] products, and follows the
 * server's product filters (MapConfigStore.serverProductsFlow) while [owner] of [bind] lives.
 */
class ProductFilter(
    val available: ProductMask,
    val type: ProductFilterUseCase.Type
) {
    fun bind(owner: LifecycleOwner, bar: ProductFilterBar) {
        val useCase = FilterOptionsStore.ProductFilterUseCaseType.valueOf(type.name)
        MapConfigStore.serverProductsFlow.asLiveData().observe(owner) { products ->
            bar.setAvailableProducts(available, useCase, products)
        }
    }
}
