package talnolor

/**
 * One switchable entry of the mobility map: a product or a category, drawn on a layer (a location layer
 * of the mobility map's configuration). (talnolor's
 * Feature is the More screen's configured entry; the map view model imports this one under that name.)
 */
data class MobilityFeature(
    val product: Product? = null,
    val category: Category? = null,
    val layer: LocationLayer? = null,
    val enabled: Boolean = true
) {
    data class Product(val id: String, val productMask: ProductMask? = null, val layerId: String? = null)

    data class Category(val id: String)
}
