package talnolor

import de.talnolor.data.ProductFilter

/** Picks the server's product filter for a use of the products (map layers, live map journeys...). */
object ProductFilterUseCase {

    enum class Type { MAP_LOCATIONS, MAP_LIVE_JOURNEYS, STB_REQUEST, STB_NEARBY_WIDGET }

    /** The server's product filter whose id names the use; null when the server gives none for it. */
    @JvmStatic
    fun get(products: List<ProductFilter>, type: Type): ProductFilter? = FilterOptionsStore.find(products, type.name)
}
