package talnolor

import de.talnolor.data.ProductFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The server's product filters by their ids, from which the request options take the products
 * their use case offers.
 */
object ResultProductFilter {
    val filterProductBitmaskMap: Flow<Map<String, ProductFilter>> =
        MapConfigStore.serverProductsFlow.map { filters -> filters.associateBy { it.id } }
}

val AppStartup.Companion.resultProductFilter: ResultProductFilter
    get() = ResultProductFilter

/** The product filter whose products the options of a use case offer (FilterOptionsStore.find); null without one. */
fun productMaskForUseCase(filters: Map<String, ProductFilter>, useCase: FilterOptionsStore.ProductFilterUseCaseType): ProductFilter? =
    FilterOptionsStore.find(filters.values.toList(), useCase.name)
