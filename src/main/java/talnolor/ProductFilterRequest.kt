package talnolor

import android.content.Context
import de.talnolor.data.ProductFilter
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the server's product filter of a use (the start-up's stored filters, AppStartup.load)
 * and picks the one whose id names the use, or [products] where given; a use the server gives no
 * filter for gets one without options.
 */
class ProductFilterRequest(
    private val context: Context,
    private val type: ProductFilterUseCase.Type,
    private val products: List<ProductFilter>?,
) : suspend (CoroutineScope) -> ProductFilter {

    override suspend fun invoke(scope: CoroutineScope): ProductFilter {
        AppStartup.load(context)
        return ProductFilterUseCase.get(products ?: MapConfigStore.serverProductsFlow.value, type)
            ?: ProductFilter(type.name, emptyList())
    }
}
