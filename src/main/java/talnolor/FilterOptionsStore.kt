package talnolor

import android.content.Context
import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption

/**
 * The product filters per use case (board options, board groups, trip search options, location
 * info...): the server's product filter whose id names the use. Without a list of its own, a
 * caller gets the server's product filters the app holds (MapConfigStore.serverProductsFlow).
 */
object FilterOptionsStore {

    enum class ProductFilterUseCaseType {
        DEFAULT, STB_OPTIONS, STB_RESULT, STB_GROUPS, TRIP_SEARCH_OPTIONS, LOCATION_INFO, STB_REQUEST
    }

    /** The use cases under the name the option descriptions read them. */
    object ProductFilterUseCase {
        @JvmField
        val STB_OPTIONS = ProductFilterUseCaseType.STB_OPTIONS
        @JvmField
        val TRIP_SEARCH_OPTIONS = ProductFilterUseCaseType.TRIP_SEARCH_OPTIONS
    }

    /** The filter of [products] whose id is [useCase], ignoring case; null when there is none. */
    @JvmStatic
    fun find(products: List<ProductFilter>, useCase: String): ProductFilter? =
        products.firstOrNull { it.id.equals(useCase, ignoreCase = true) }

    /** The filter of the use case; one without options when the server gives none for it. */
    @JvmStatic
    @JvmOverloads
    fun load(
        context: Context,
        type: ProductFilterUseCaseType,
        serverProducts: List<ProductFilter> = MapConfigStore.serverProductsFlow.value,
    ): ProductFilter = find(serverProducts, type.name) ?: ProductFilter(type.name, emptyList())

    /** The filter of the use case among the configuration's filters; null without one. */
    @JvmStatic
    fun getProductFilter(config: ProductFilterConfig?, type: ProductFilterUseCaseType): ProductFilter? =
        config?.let { find(it.productFilters, type.name) }

    /** The use case's options that offer any of the [available] products, in their order. */
    @JvmStatic
    fun createOptions(
        context: Context,
        type: ProductFilterUseCaseType,
        available: ProductMask,
        serverProducts: List<ProductFilter>,
    ): List<ProductFilterOption> =
        load(context, type, serverProducts).options.filter { it.parseValue() intersects available }
}

/** The first option whose products hold all of [products]. */
fun ProductFilter.findOption(products: ProductMask): ProductFilterOption? =
    options.firstOrNull { it.parseValue() contains products }
